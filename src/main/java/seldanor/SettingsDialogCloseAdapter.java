package seldanor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Passes the closing of the session options dialog to the dialog.
 */
class SettingsDialogCloseAdapter extends WindowAdapter {
    final SettingsDialog owner;

    SettingsDialogCloseAdapter(SettingsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void windowClosing(WindowEvent event) {
        SettingsDialog.handleWindowClosing(owner, event);
    }
}
