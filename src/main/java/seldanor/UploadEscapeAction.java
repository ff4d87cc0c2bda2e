/*
 * Acts as a click of the cancel button would: it builds an event with that button as source and
 * its command, then calls ActionHandler7.handleAction.
 */
package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class UploadEscapeAction extends AbstractAction {
	final ActionHandler7 owner;

	UploadEscapeAction(ActionHandler7 owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ActionHandler7.handleAction(this.owner, new ActionEvent(ActionHandler7.getCancelButton(this.owner),
				0, ActionHandler7.getCancelButton(this.owner).getActionCommand()));
	}
}
