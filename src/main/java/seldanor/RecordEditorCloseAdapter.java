/*
 * Reacts only to windowClosing, forwarding it with the stored dialog to
 * RecordEditorDialog.onWindowClosing; other window events keep WindowAdapter's empty defaults.
 */
package seldanor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class RecordEditorCloseAdapter extends WindowAdapter {
    final RecordEditorDialog owner;

    RecordEditorCloseAdapter(RecordEditorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        RecordEditorDialog.onWindowClosing(owner, e);
    }
}
