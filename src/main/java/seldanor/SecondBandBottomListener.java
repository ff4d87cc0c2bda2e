/*
 * Each change event goes, with the stored helper, to DialogHelper.dispatchAdjustSecondTop; nothing
 * else happens here.
 */
package seldanor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SecondBandBottomListener implements ChangeListener {
	final DialogHelper owner;

	SecondBandBottomListener(DialogHelper owner) {
		this.owner = owner;
	}

	@Override
	public void stateChanged(ChangeEvent event) {
		DialogHelper.dispatchAdjustSecondTop(this.owner, event);
	}
}
