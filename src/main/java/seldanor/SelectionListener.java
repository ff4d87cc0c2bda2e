package seldanor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SelectionListener
        implements ItemListener {

    final DialogController owner;

    SelectionListener(DialogController owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        owner.onRotateToggled(e);
    }
}
