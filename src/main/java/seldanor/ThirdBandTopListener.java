/*
 * Change listener that sends every state change, with the event, to
 * DialogHelper.dispatchAdjustSecondBottom for its DialogHelper.
 */
package seldanor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ThirdBandTopListener implements ChangeListener {
	final DialogHelper owner;

	ThirdBandTopListener(DialogHelper owner) {
		this.owner = owner;
	}

	@Override
	public void stateChanged(ChangeEvent event) {
		DialogHelper.dispatchAdjustSecondBottom(this.owner, event);
	}
}
