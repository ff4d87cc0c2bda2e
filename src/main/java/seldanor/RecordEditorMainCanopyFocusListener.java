/*
 * Forwards focus gained and lost events of an editor field to the matching static handlers in
 * RecordEditorDialog, always passing the dialog reference kept from construction.
 */
package seldanor;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class RecordEditorMainCanopyFocusListener extends FocusAdapter {
    final RecordEditorDialog owner;

    RecordEditorMainCanopyFocusListener(RecordEditorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void focusGained(FocusEvent event) {
        RecordEditorDialog.onFieldFocusGained(owner, event);
    }

    @Override
    public void focusLost(FocusEvent event) {
        RecordEditorDialog.onFieldFocusLost(owner, event);
    }
}
