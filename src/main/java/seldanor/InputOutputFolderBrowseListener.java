/*
 * Forwards each action event, together with the dialog it was built for, to
 * SettingsDialog3.onDirectoryButtonFor.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InputOutputFolderBrowseListener implements ActionListener {

    /**
     * Set once in the constructor; the listener keeps no other state.
     */
    final SettingsDialog3 dialog;

    InputOutputFolderBrowseListener(SettingsDialog3 dialog) {
        this.dialog = dialog;
    }

    @Override // java.awt.event.ActionListener
    public void actionPerformed(ActionEvent actionEvent) {
        SettingsDialog3.onDirectoryButtonFor(this.dialog, actionEvent);
    }
}
