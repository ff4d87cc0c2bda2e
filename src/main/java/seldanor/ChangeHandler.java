/*
 * Forwards each slider change event, together with the SliderPanel it was built for, to the static
 * SliderPanel.onSliderChanged handler.
 */
package seldanor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ChangeHandler implements ChangeListener {
    final SliderPanel owner;

    ChangeHandler(SliderPanel owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        SliderPanel.onSliderChanged(owner, e);
    }
}
