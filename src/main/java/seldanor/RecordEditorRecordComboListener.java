/*
 * Passes every item event, deselection as well as selection, to
 * RecordEditorDialog.onSelectionChanged with the stored dialog, so a combo box change reaches it
 * twice.
 */
package seldanor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class RecordEditorRecordComboListener implements ItemListener {
    final RecordEditorDialog owner;

    RecordEditorRecordComboListener(RecordEditorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        RecordEditorDialog.onSelectionChanged(owner, e);
    }
}
