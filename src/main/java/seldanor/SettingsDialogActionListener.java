package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SettingsDialogActionListener implements ActionListener {

	final SettingsDialog owner;

	SettingsDialogActionListener(SettingsDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent actionevent) {
		SettingsDialog.handleUnitCheckAction(owner, actionevent);
	}
}
