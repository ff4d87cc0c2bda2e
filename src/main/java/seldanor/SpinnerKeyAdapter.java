/*
 * Key listener that opens the calendar popup for the spinner mapped to the source component, using
 * the flags mapped to that same component.
 */
package seldanor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JSpinner;

final class SpinnerKeyAdapter
extends KeyAdapter {
    @Override
    public void keyPressed(KeyEvent keyEvent) {
        Object target = SpinnerCalendarPopup.getSpinners().get(keyEvent.getSource());
        // With debugMode at zero, only F2 opens the popup; any other value lets every key press
        // open it.
        if (AppLogger.debugMode == 0) {
            // F2
            if (keyEvent.getKeyCode() != KeyEvent.VK_F2) return;
            target = SpinnerCalendarPopup.getSpinners().get(keyEvent.getSource());
        }
        SpinnerCalendarPopup.showPopup((JSpinner) target, SpinnerCalendarPopup.getFlags().get(keyEvent.getSource()));
    }
}
