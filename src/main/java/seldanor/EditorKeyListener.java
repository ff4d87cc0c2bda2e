/*
 * Passes every key press to ColumnSettingsDialog.dispatchEditorKey with the dialog that created
 * this listener; key releases and typed keys are ignored.
 */
package seldanor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EditorKeyListener extends KeyAdapter {
    final ColumnSettingsDialog owner;

    EditorKeyListener(ColumnSettingsDialog columnSettingsDialog) {
        this.owner = columnSettingsDialog;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        ColumnSettingsDialog.dispatchEditorKey(this.owner, e);
    }
}
