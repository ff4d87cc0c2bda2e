/*
 * Swing change listener that hands each state change, with its owning dialog helper, to
 * DialogHelper.dispatchClampFirstBottom.
 */
package seldanor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class FirstBandTopListener implements ChangeListener {
	final DialogHelper owner;

	FirstBandTopListener(DialogHelper owner) {
		this.owner = owner;
	}

	@Override
	public void stateChanged(ChangeEvent event) {
		DialogHelper.dispatchClampFirstBottom(this.owner, event);
	}
}
