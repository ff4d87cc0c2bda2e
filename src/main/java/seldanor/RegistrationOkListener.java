/*
 * Passes each action event and the stored dialog to SettingsDialog2.handleButtonAction, the
 * handler RegistrationCancelListener shares.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RegistrationOkListener implements ActionListener {

    final SettingsDialog2 target;

    RegistrationOkListener(SettingsDialog2 dialog) {
        target = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        SettingsDialog2.handleButtonAction(target, event);
    }
}
