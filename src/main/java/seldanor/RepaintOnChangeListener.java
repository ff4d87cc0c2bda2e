/*
 * Listens for property changes of any name and answers each one by calling refresh on the target
 * view, ignoring the event's contents.
 */
package seldanor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class RepaintOnChangeListener implements PropertyChangeListener {
    final ActionOwnerView target;
    RepaintOnChangeListener(final ActionOwnerView target) {
        this.target = target;
    }

    /** Refreshes the target on every property change. */
    public void propertyChange(PropertyChangeEvent evt) {
        this.target.refresh();
    }
}
