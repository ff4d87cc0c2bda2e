/*
 * Button listener that sends the event to SettingsDialog4.handleButtonFor, the same entry
 * MemoryReadCancelListener uses.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MemoryReadOkListener implements ActionListener {
	final SettingsDialog4 owner;

	MemoryReadOkListener(SettingsDialog4 owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		SettingsDialog4.handleButtonFor(this.owner, e);
	}
}
