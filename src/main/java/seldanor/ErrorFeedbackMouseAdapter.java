/*
 * Each mouse press asks the current look and feel for its error feedback on the target component,
 * then runs MouseAdapter's empty default.
 */
package seldanor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.UIManager;

class ErrorFeedbackMouseAdapter extends MouseAdapter {
	final BusyOverlay target;
	
	ErrorFeedbackMouseAdapter(BusyOverlay target) {
		this.target = target;
	}
	
	@Override
	public void mousePressed(MouseEvent event) {
		UIManager.getLookAndFeel().provideErrorFeedback(target);
		super.mousePressed(event);
	}
}
