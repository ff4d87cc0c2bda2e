/*
 * Property listener that passes every event to a CoalescingDispatcher, which wraps a
 * SnapshotActionListener tied back to this listener and its ImageWindow.
 */
package seldanor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ImageWindowPropertyListener implements PropertyChangeListener {
	CoalescingDispatcher delegate;

	final ImageWindow owner;

	ImageWindowPropertyListener(ImageWindow owner) {
		super();
		this.owner = owner;
		this.delegate = new CoalescingDispatcher(new SnapshotActionListener(this));
	}

	@Override
	public void propertyChange(PropertyChangeEvent e) {
		this.delegate.dispatch(e);
	}
}
