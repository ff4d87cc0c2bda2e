/*
 * Passes every action event it gets, unchanged, to the static SettingsDialog.handleAllCheckAction,
 * along with the dialog given when it was built.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards UI events to its owner.
 */
class SettingsDialogAllCheckListener implements ActionListener {
    SettingsDialogAllCheckListener(SettingsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        SettingsDialog.handleAllCheckAction( owner, event);
    }

    final SettingsDialog owner;
}
