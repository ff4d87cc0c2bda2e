package seldanor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * A class that handles property change events for its owner frame.
 *
 * The class uses an <tt>CoalescingDispatcher</tt> object to handle the event
 * processing.
 */
class PropertyListener implements PropertyChangeListener {

    /** The <tt>CoalescingDispatcher</tt> that processes events. */
    CoalescingDispatcher delegate;

    /** Owner frame. */
    final JumpChartPanel owner;

    /**
     * Constructs a property-change listener with a given owner. The <tt>delegate</tt> field is set up with an appropriate <tt>PropertyActionHandler</tt>.
     * @param owner The owner frame.
     */
    PropertyListener(final JumpChartPanel owner) {
            this.owner	= owner;
            // The owner is assigned first, so it is already set when the handler receives this
            // listener.
            delegate    = new CoalescingDispatcher(new PropertyActionHandler(this));
    }

    /**
     * The method in <tt>PropertyChangeListener</tt> which handles property
     * change events.
     *
     * The actual event processing is handled by <tt>delegate</tt>.
     */
    @Override
    public void propertyChange(PropertyChangeEvent pce) {
        // Every property event goes to the delegate, whatever the property name.
        delegate.dispatch(pce);
    }
}
