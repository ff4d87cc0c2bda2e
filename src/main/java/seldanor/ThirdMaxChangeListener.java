package seldanor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ThirdMaxChangeListener implements ChangeListener {
	final DialogHelper owner;

	ThirdMaxChangeListener(DialogHelper owner) {
		this.owner = owner;
	}

	@Override
	public void stateChanged(ChangeEvent event) {
		DialogHelper.dispatchAdjustThirdTop(this.owner, event);
	}
}
