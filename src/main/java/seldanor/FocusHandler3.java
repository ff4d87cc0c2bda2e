package seldanor;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusHandler3 extends FocusAdapter {
    final RecordEditorDialog owner;

    FocusHandler3(RecordEditorDialog owner) {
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
