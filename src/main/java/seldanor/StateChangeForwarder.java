package seldanor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class StateChangeForwarder implements ChangeListener {
	final SliderPanel panel;

	StateChangeForwarder(SliderPanel o) {
		this.panel = o;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		SliderPanel.onSliderChanged(this.panel, e);
	}
}
