/*
 * Item listener that sends every state change, with its owner window, to the static
 * MainWindow3.onItemStateChanged.
 */
package seldanor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class PlaybackPlayListener implements ItemListener {
    final MainWindow3 owner;

    PlaybackPlayListener(MainWindow3 owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
        MainWindow3.onItemStateChanged(owner, event);
    }
}
