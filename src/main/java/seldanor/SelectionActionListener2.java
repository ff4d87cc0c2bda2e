package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands the jump of the relay's last event to the playback window.
 */
class SelectionActionListener2 implements ActionListener {
	final PropertyChangeRelay owner;

	SelectionActionListener2(PropertyChangeRelay owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.owner.setSelected((Jump) owner.delegate.getEvent().getNewValue());
	}
}
