package seldanor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PropertyListener2 implements PropertyChangeListener {
	CoalescingDispatcher delegate;

	final MainFrame owner;

	PropertyListener2(MainFrame owner) {
		super();
		this.owner = owner;
		this.delegate = new CoalescingDispatcher(new SnapshotActionListener(this));
	}

	@Override
	public void propertyChange(PropertyChangeEvent e) {
		this.delegate.dispatch(e);
	}
}
