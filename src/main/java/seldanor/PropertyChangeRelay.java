package seldanor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Forwards property change events to an {@link CoalescingDispatcher} delegate.
 */
class PropertyChangeRelay implements PropertyChangeListener {
    final MainWindow3 owner;
    CoalescingDispatcher delegate;

    /**
     * Constructs a new property change listener.
     *
     * @param owner Reference to the owning panel.
     */
    PropertyChangeRelay(MainWindow3 owner) {
        super();
        this.owner = owner;
        delegate = new CoalescingDispatcher(new RelayedSelectionListener(this));
    }

    /**
     * Passes the event to the delegate.
     *
     * @param propertyChangeEvent The event fired by the associated property change supports.
     */
    @Override
    public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
        delegate.dispatch(propertyChangeEvent);
    }
}
