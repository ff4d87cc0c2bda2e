package seldanor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseHandler2 extends WindowAdapter {
	final MainWindow window;

	WindowCloseHandler2(MainWindow window) {
		this.window = window;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		Config.getInstance().setShuttingDown(true);
		this.window.shutdown(false);
	}
}
