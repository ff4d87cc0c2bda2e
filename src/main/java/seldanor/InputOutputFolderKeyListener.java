package seldanor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Passes the keys pressed in the output folder's field to its {@link SettingsDialog3}. */
class InputOutputFolderKeyListener extends KeyAdapter {

    final SettingsDialog3 owner;

    InputOutputFolderKeyListener(SettingsDialog3 owner) {
        this.owner = owner;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        SettingsDialog3.onDirectoryKeyPressedFor(this.owner, e);
    }
}
