/*
 * Hands each focus gained or lost event of an editor field to the matching static handler of
 * RecordEditorDialog, passing along the dialog reference stored at construction.
 */
package seldanor;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class RecordEditorReserveSizeFocusListener extends FocusAdapter {
    final RecordEditorDialog owner;

    RecordEditorReserveSizeFocusListener(RecordEditorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void focusGained(FocusEvent fe) {
        RecordEditorDialog.onFieldFocusGained(owner, fe);
    }

    @Override
    public void focusLost(FocusEvent fe) {
        RecordEditorDialog.onFieldFocusLost(owner, fe);
    }
}
