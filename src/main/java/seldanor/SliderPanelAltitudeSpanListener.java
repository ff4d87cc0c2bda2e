/*
 * Change listener of the altitude-height slider. onSliderChanged applies the sliders to the chart,
 * except while the panel is moving them itself.
 */
package seldanor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SliderPanelAltitudeSpanListener implements ChangeListener {
    final SliderPanel owner;

    SliderPanelAltitudeSpanListener(SliderPanel sliderPanel) {
        this.owner = sliderPanel;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        SliderPanel.onSliderChanged(this.owner, e);
    }
}
