package seldanor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ThirdMinChangeListener implements ChangeListener {
	final DialogHelper owner;

	ThirdMinChangeListener(DialogHelper owner) {
		this.owner = owner;
	}

	@Override
	public void stateChanged(ChangeEvent event) {
		DialogHelper.dispatchAdjustSecondBottom(this.owner, event);
	}
}
