/*
 * Passes each item state change, both selecting and deselecting, to the owning DialogController's
 * onRotateToggled, so that handler receives both states.
 */
package seldanor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class LogbookChartsRotateListener
        implements ItemListener {

    final DialogController owner;

    LogbookChartsRotateListener(DialogController owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        owner.onRotateToggled(e);
    }
}
