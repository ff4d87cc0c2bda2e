package seldanor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JSpinner;

final class SpinnerKeyAdapter
extends KeyAdapter {
    @Override
    public void keyPressed(KeyEvent keyEvent) {
        Object target = ListenerBinder.getSpinners().get(keyEvent.getSource());
        if (AppLogger.debugMode == 0) {
            // F2
            if (keyEvent.getKeyCode() != KeyEvent.VK_F2) return;
            target = ListenerBinder.getSpinners().get(keyEvent.getSource());
        }
        ListenerBinder.showPopup((JSpinner) target, ListenerBinder.getFlags().get(keyEvent.getSource()));
    }
}
