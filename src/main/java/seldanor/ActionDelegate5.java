package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionDelegate5 implements ActionListener {
	final ActionHandler5 owner;
	
	ActionDelegate5(ActionHandler5 owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.handleAction(e);
	}
}
