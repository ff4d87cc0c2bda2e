/*
 * Swing action for the connection dialog's cancel control: every action event calls the owner's
 * applyAndClose with false.
 */
package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ConnectionDialogCancelAction extends AbstractAction
{
	final ConnectionDialog owner;
	
	ConnectionDialogCancelAction(ConnectionDialog owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.applyAndClose(false);
	}
}
