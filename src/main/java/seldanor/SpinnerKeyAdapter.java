package seldanor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;

final class SpinnerKeyAdapter
extends KeyAdapter {
    @Override
    public void keyPressed(KeyEvent keyEvent) {
        Object target = keyEvent;
        if (AppLogger.debugMode == 0) {
            // F2
            if (keyEvent.getKeyCode() != 113) return;
            target = ListenerBinder.spinners().get((JFormattedTextField) keyEvent.getSource());
        }
        ListenerBinder.applyFlag((JSpinner) target, (Boolean) ListenerBinder.flags().get((JFormattedTextField) keyEvent.getSource()));
    }
}
