package seldanor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class FirstMaxChangeListener implements ChangeListener {
	final DialogHelper owner;

	FirstMaxChangeListener(DialogHelper owner) {
		this.owner = owner;
	}

	@Override
	public void stateChanged(ChangeEvent event) {
		DialogHelper.dispatchAdjustFirstTop(this.owner, event);
	}
}
