package seldanor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyHandler extends KeyAdapter {
    final ColumnSettingsDialog owner;

    KeyHandler(ColumnSettingsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        ColumnSettingsDialog.dispatchTableKey(owner, e);
    }
}
