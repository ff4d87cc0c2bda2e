/*
 * Passes each property change to a CoalescingDispatcher, which wraps an ItemSelectionListener
 * built with this forwarder; the Config owner is stored alongside for that listener's use.
 */
package seldanor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class SelectedJumpForwarder implements PropertyChangeListener
{
    SelectedJumpForwarder(Config owner)
    {
        this.owner      = owner;
        this.delegate   = new CoalescingDispatcher(new ItemSelectionListener(this));
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        delegate.dispatch(evt);
    }

    CoalescingDispatcher   delegate;
    final Config        owner;
}
