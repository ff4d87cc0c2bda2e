package seldanor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemChangeListener3 implements ItemListener {
    final MainWindow3 owner;

    ItemChangeListener3(MainWindow3 owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
        MainWindow3.onItemStateChanged(owner, event);
    }
}
