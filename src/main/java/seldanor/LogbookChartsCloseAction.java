/*
 * Swing action that ignores its event and has the owning DialogController save and close the
 * dialog through saveAndClose.
 */
package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class LogbookChartsCloseAction extends AbstractAction
{
	final DialogController owner;
	
	LogbookChartsCloseAction(DialogController owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.saveAndClose();
	}
}
