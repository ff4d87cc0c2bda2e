package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FirstButtonListener implements ActionListener {
	final MovieFrame owner;

	FirstButtonListener(MovieFrame owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		MovieFrame.forwardClear(owner, e);
	}
}
