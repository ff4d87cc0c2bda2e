/*
 * Sends each action event, with the stored dialog, to SettingsDialog2.handleButtonAction, the same
 * method RegistrationOkListener calls.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RegistrationCancelListener implements ActionListener {
    final SettingsDialog2 owner;

    RegistrationCancelListener(SettingsDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        SettingsDialog2.handleButtonAction(owner, e);
    }
}
