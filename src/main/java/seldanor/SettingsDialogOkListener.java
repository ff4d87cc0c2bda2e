/*
 * Hands each action event, with the dialog given when it was built, to
 * SettingsDialog.handleOkCancel, which the cancel listener also calls.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SettingsDialogOkListener implements ActionListener {
	final SettingsDialog owner; 

	SettingsDialogOkListener(SettingsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        SettingsDialog.handleOkCancel(owner, actionevent);
    }
}
