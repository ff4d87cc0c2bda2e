/*
 * Change listener of the time-length slider. Each change goes to SliderPanel.onSliderChanged,
 * which skips changes made while the panel is adjusting.
 */
package seldanor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SliderPanelChangeListener implements ChangeListener {
	final SliderPanel panel;

	SliderPanelChangeListener(SliderPanel panel) {
		this.panel = panel;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		SliderPanel.onSliderChanged(this.panel, e);
	}
}
