package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands the jump of the relay's last event to the playback window.
 */
class RelayedSelectionListener implements ActionListener {
	final PropertyChangeRelay owner;

	RelayedSelectionListener(PropertyChangeRelay owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.owner.setSelected((Jump) owner.delegate.getEvent().getNewValue());
	}
}
