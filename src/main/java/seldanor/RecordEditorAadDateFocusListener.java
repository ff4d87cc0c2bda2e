/*
 * Forwards focus gained and lost events of one editor field to RecordEditorDialog's static
 * onFieldFocusGained and onFieldFocusLost, always passing the dialog it was built with.
 */
package seldanor;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class RecordEditorAadDateFocusListener extends FocusAdapter {
    final RecordEditorDialog owner;

    RecordEditorAadDateFocusListener(RecordEditorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void focusGained(FocusEvent e) {
        RecordEditorDialog.onFieldFocusGained(this.owner, e);
    }

    @Override
    public void focusLost(FocusEvent e) {
        RecordEditorDialog.onFieldFocusLost(this.owner, e);
    }
}
