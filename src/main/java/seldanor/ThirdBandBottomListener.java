/*
 * Change listener that sends every state change, with the event, to
 * DialogHelper.dispatchAdjustThirdTop for its DialogHelper.
 */
package seldanor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ThirdBandBottomListener implements ChangeListener {
	final DialogHelper owner;

	ThirdBandBottomListener(DialogHelper owner) {
		this.owner = owner;
	}

	@Override
	public void stateChanged(ChangeEvent event) {
		DialogHelper.dispatchAdjustThirdTop(this.owner, event);
	}
}
