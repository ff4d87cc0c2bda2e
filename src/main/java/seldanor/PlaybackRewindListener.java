package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A simple class that forwards button actions to its owner panel.
 */
class PlaybackRewindListener implements ActionListener {

    /** Owner panel. */
    final MainWindow3 panel;

    /**
     * Constructs an action listener with a given owner.
     * @param panel The owner panel.
     */
    PlaybackRewindListener(final MainWindow3 panel) {
        this.panel = panel;
    }

    /**
     * The method invoked when a button is pressed -- processed by the owner
     * panel.
     * @param ae The action event.
     */
    @Override
    public void actionPerformed(final ActionEvent ae) {
        // The owner is passed explicitly to the static handler, and this listener keeps no other
        // state.
        MainWindow3.handleAction(panel, ae);
    }
}
