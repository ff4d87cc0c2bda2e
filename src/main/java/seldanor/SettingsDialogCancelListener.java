/*
 * Action listener of a SettingsDialog that sends each event, with that dialog, to
 * SettingsDialog.handleOkCancel.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SettingsDialogCancelListener implements ActionListener {

    final SettingsDialog dialog;

    SettingsDialogCancelListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override // java.awt.event.ActionListener
    public void actionPerformed(ActionEvent actionEvent) {
        // SettingsDialogOkListener calls this same handler, so OK and Cancel reach one shared
        // entry point.
        SettingsDialog.handleOkCancel(this.dialog, actionEvent);
    }
}
