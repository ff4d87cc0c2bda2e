/*
 * Action listener that forwards each event, together with its owning dialog, to the static
 * SettingsDialog.handleUnitCheckAction entry point.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SettingsDialogUnitCheckListener implements ActionListener {

	final SettingsDialog owner;

	SettingsDialogUnitCheckListener(SettingsDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent actionevent) {
		SettingsDialog.handleUnitCheckAction(owner, actionevent);
	}
}
