/*
 * Relays every item selection or deselection event to MainWindow3.onItemStateChanged for the
 * window that owns this listener.
 */
package seldanor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemStateHandler implements ItemListener {
    final MainWindow3 owner;

    ItemStateHandler(MainWindow3 owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        MainWindow3.onItemStateChanged(this.owner, e);
    }
}
