/*
 * Sends the window-closing request for its dialog to SettingsDialog2.handleWindowClosing; no other
 * window event is handled.
 */
package seldanor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListener extends WindowAdapter {
    final SettingsDialog2 owner;

    WindowCloseListener(SettingsDialog2 settingsDialog2) {
        this.owner = settingsDialog2;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        SettingsDialog2.handleWindowClosing(this.owner, e);
    }
}
