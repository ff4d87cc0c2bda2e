package seldanor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PropertyListener2 implements PropertyChangeListener {
	ActionController2 delegate;

	final MainFrame owner;

	PropertyListener2(MainFrame owner) {
		super();
		this.owner = owner;
		this.delegate = new ActionController2(new SnapshotActionListener(this));
	}

	@Override
	public void propertyChange(PropertyChangeEvent e) {
		this.delegate.dispatch(e);
	}
}
