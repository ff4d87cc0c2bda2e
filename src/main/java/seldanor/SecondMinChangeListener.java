package seldanor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SecondMinChangeListener implements ChangeListener {
	final DialogHelper owner;

	SecondMinChangeListener(DialogHelper owner) {
		this.owner = owner;
	}

	@Override
	public void stateChanged(ChangeEvent event) {
		DialogHelper.dispatchAdjustFirstBottom(this.owner, event);
	}
}
