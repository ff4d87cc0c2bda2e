/*
 * Routes only the window-closing event to OptionsDialog.onWindowClosing with the stored dialog, so
 * other window events are ignored.
 */
package seldanor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowClosingAdapter extends WindowAdapter {
	final OptionsDialog frame;

	WindowClosingAdapter(OptionsDialog frame) {
		this.frame = frame;
	}

	@Override
	public void windowClosing(WindowEvent event) {
		OptionsDialog.onWindowClosing(frame, event);
	}
}
