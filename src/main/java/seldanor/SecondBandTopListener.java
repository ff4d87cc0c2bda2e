/*
 * Each change event goes, with the stored helper, to DialogHelper.dispatchAdjustFirstBottom;
 * nothing else happens here.
 */
package seldanor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SecondBandTopListener implements ChangeListener {
	final DialogHelper owner;

	SecondBandTopListener(DialogHelper owner) {
		this.owner = owner;
	}

	@Override
	public void stateChanged(ChangeEvent event) {
		DialogHelper.dispatchAdjustFirstBottom(this.owner, event);
	}
}
