/*
 * Passes every change event to SliderPanel.onSliderChanged, along with the panel this listener was
 * created for.
 */
package seldanor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SliderChangeForwarder implements ChangeListener {
		final SliderPanel owner;
		
		SliderChangeForwarder(SliderPanel owner) {
			this.owner = owner;
		}
		
		@Override
		public void stateChanged(ChangeEvent e) {
			SliderPanel.onSliderChanged(owner, e);
		}
	}
