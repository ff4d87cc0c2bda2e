/*
 * Input verifier driven by the target overlay's visibility: with AppLogger.debugMode 0 it passes
 * only while the overlay is hidden, otherwise only while shown.
 */
package seldanor;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

class VisibilityVerifier extends InputVerifier {
	final BusyOverlay target;
	VisibilityVerifier(BusyOverlay target) {
		this.target = target;
	}
	public boolean verify(JComponent c) {
		boolean verified = target.isVisible();
		if (AppLogger.debugMode == 0) {
			verified = !verified;
		}
	    return verified;
	}
}
