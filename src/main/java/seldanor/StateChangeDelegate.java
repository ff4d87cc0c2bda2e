package seldanor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class StateChangeDelegate implements ChangeListener {
	final DialogHelper owner;

	StateChangeDelegate(DialogHelper owner) {
		this.owner = owner;
	}

	@Override
	public void stateChanged(ChangeEvent event) {
		DialogHelper.dispatchClampFirstBottom(this.owner, event);
	}
}
