package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwarder7 implements ActionListener {
	final MovieFrame owner;

	ActionForwarder7(MovieFrame owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		MovieFrame.forwardReset(owner, event);
	}
}
