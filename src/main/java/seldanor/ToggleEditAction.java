package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ToggleEditAction extends AbstractAction
{
	final ConnectionDialog owner;
	
	ToggleEditAction(ConnectionDialog owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.applyAndClose(false);
	}
}
