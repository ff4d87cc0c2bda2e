package seldanor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ChangeHandler2 implements ChangeListener {
    final SliderPanel owner;

    ChangeHandler2(SliderPanel sliderPanel) {
        this.owner = sliderPanel;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        SliderPanel.onSliderChanged(this.owner, e);
    }
}
