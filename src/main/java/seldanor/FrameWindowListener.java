package seldanor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Listener installed on {@link MainWindow} to catch window closing and iconify events.
 *
 */

class FrameWindowListener extends WindowAdapter {
	final MainWindow owner;
	/**
	 * Constructor - creates a listener for window state events on a specified main window.
	 * @param owner - the main window to which this listener is to be attached.
	 */
	FrameWindowListener(MainWindow owner) {
		this.owner = owner;
	}
	@Override
	public void windowClosing(WindowEvent evt) {
		MainWindow.onWindowClosing(owner, evt);
	}
	@Override
	public void windowDeiconified(WindowEvent evt) {
		MainWindow.onWindowDeiconified(owner, evt);
	}
	@Override
	public void windowIconified(WindowEvent e) {
		MainWindow.onWindowIconified(owner, e);
	}
}
