/*
 * Swing change listener that hands each state change, with its owning dialog helper, to
 * DialogHelper.dispatchAdjustFirstTop.
 */
package seldanor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class FirstBandBottomListener implements ChangeListener {
	final DialogHelper owner;

	FirstBandBottomListener(DialogHelper owner) {
		this.owner = owner;
	}

	@Override
	public void stateChanged(ChangeEvent event) {
		DialogHelper.dispatchAdjustFirstTop(this.owner, event);
	}
}
