/*
 * Forwards each action event it receives, unchanged, to handleAction on the ActionHandler5 it was
 * built with.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectionDialogButtonListener implements ActionListener {
	final ActionHandler5 owner;
	
	SelectionDialogButtonListener(ActionHandler5 owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.handleAction(e);
	}
}
