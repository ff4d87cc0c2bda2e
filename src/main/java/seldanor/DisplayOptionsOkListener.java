/*
 * OK button listener calling the same OptionsPanel.onOkCancel as the cancel listener; the event
 * passed is what differs between the two.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DisplayOptionsOkListener implements ActionListener {
	final OptionsPanel owner;

	DisplayOptionsOkListener(OptionsPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		OptionsPanel.onOkCancel(this.owner, event);
	}
}
