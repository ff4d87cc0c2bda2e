/*
 * Listens to the selected-jump property for one zoom panel. Events go through a
 * CoalescingDispatcher to a SliderRefreshActionHandler rather than straight to the panel.
 */
package seldanor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Refreshes a zoom panel when the jump shown changes.
 */
class SliderPropertyRefreshListener implements PropertyChangeListener {
	final SliderPanel owner;
	CoalescingDispatcher delegate;

	SliderPropertyRefreshListener(SliderPanel owner) {
		this.owner = owner;
		// The dispatcher is made once for each listener, so every event this listener receives
		// passes through that one instance.
		this.delegate = new CoalescingDispatcher(new SliderRefreshActionHandler(this));
	}

	@Override
	public void propertyChange(PropertyChangeEvent e) {
		delegate.dispatch(e);
	}
}
