/*
 * Action listener that passes each event, with its dialog, to SettingsDialog.handleOptionEAction.
 * The owner is set once when it is built and never changes.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SettingsDialogOptionEListener implements ActionListener {
    final SettingsDialog owner;

    SettingsDialogOptionEListener(SettingsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        SettingsDialog.handleOptionEAction(this.owner, e);
    }
}
