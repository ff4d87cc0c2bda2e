/*
 * Relays both focus events of a field to RecordEditorDialog.onFieldFocusGained and
 * onFieldFocusLost, handing over the stored dialog so those static methods know which editor is
 * meant.
 */
package seldanor;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class RecordEditorAadFocusListener extends FocusAdapter {
    final RecordEditorDialog owner;

    RecordEditorAadFocusListener(RecordEditorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void focusGained(FocusEvent e) {
        RecordEditorDialog.onFieldFocusGained(owner, e);
    }

    @Override
    public void focusLost(FocusEvent e) {
        RecordEditorDialog.onFieldFocusLost(owner, e);
    }
}
