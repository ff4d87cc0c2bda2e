package seldanor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemHandler implements ItemListener {
    final RecordEditorDialog owner;

    ItemHandler(RecordEditorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        RecordEditorDialog.onSelectionChanged(owner, e);
    }
}
