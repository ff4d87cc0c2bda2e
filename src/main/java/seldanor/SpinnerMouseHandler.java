/*
 * Shows a spinner's calendar popup when a mouse press or release is the platform's popup trigger.
 */
package seldanor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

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
		// Both press and release are checked because platforms differ in which one reports
		// isPopupTrigger. The event source is the key into SpinnerCalendarPopup's spinner and flag
		// maps, and nothing is shown unless debugMode is 0.
		if(AppLogger.debugMode == 0 && e.isPopupTrigger()) {
			SpinnerCalendarPopup.showPopup(SpinnerCalendarPopup.getSpinners().get(e.getSource()), SpinnerCalendarPopup.getFlags().get(e.getSource()));
		}
	}
}
