package seldanor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;

final class SpinnerMouseHandler extends MouseAdapter {
	@Override
	public void mousePressed(MouseEvent e) {
		handlePopupTrigger(e);
	}
	@Override
	public void mouseReleased(MouseEvent e) {
		handlePopupTrigger(e);
	}
	private void handlePopupTrigger(MouseEvent e) {
		if(AppLogger.debugMode == 0 && e.isPopupTrigger()) {
			JSpinner spinner = (JSpinner)ListenerBinder.getSpinners().get((JFormattedTextField)e.getSource());
			Boolean flag = (Boolean)ListenerBinder.getFlags().get((JFormattedTextField)e.getSource());
			ListenerBinder.showPopup(spinner, flag);
		}
	}
}
