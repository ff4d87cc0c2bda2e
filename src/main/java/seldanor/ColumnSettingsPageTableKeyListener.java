/*
 * Sends each key press in the page table to ColumnSettingsDialog.dispatchTableKey; typed and
 * released keys keep KeyAdapter's empty handlers.
 */
package seldanor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ColumnSettingsPageTableKeyListener extends KeyAdapter {
    final ColumnSettingsDialog owner;

    ColumnSettingsPageTableKeyListener(ColumnSettingsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        ColumnSettingsDialog.dispatchTableKey(owner, e);
    }
}
