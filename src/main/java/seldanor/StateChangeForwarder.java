package seldanor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class StateChangeForwarder implements ChangeListener {
	final SliderPanel panel;

	StateChangeForwarder(SliderPanel panel) {
		this.panel = panel;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		SliderPanel.onSliderChanged(this.panel, e);
	}
}
