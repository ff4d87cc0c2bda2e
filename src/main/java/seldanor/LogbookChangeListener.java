/*
 * Hands each logbook change event to a CoalescingDispatcher whose target is a
 * LogbookSaveActionListener built on this listener, so saving runs from that dispatcher rather
 * than directly per event.
 */
package seldanor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class LogbookChangeListener implements PropertyChangeListener {
    CoalescingDispatcher refresher;
    final LogbookDocument owner;

    LogbookChangeListener(LogbookDocument owner) {
        this.owner = owner;
        this.refresher = new CoalescingDispatcher(new LogbookSaveActionListener(this));
    }

    @Override
    public void propertyChange(PropertyChangeEvent propertychangeevent) {
        refresher.dispatch(propertychangeevent);
    }
}
