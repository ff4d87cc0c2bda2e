/*
 * A Swing action that calls OptionsDialog.applySettings on its owner with false when fired.
 */
package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CancelAction extends AbstractAction {
	final OptionsDialog owner;

	CancelAction(OptionsDialog owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		OptionsDialog.applySettings(owner, false);
	}
}
