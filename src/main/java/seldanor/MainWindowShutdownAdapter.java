/*
 * On window closing, sets the shared shutting-down flag first, then asks the main window to shut
 * down, passing false.
 */
package seldanor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class MainWindowShutdownAdapter extends WindowAdapter {
	final MainWindow window;

	MainWindowShutdownAdapter(MainWindow window) {
		this.window = window;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		Config.getInstance().setShuttingDown(true);
		this.window.shutdown(false);
	}
}
