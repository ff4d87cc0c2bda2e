/*
 * Polls the window's isRunning once a second in the background, then sleeps one more second; done
 * then runs on the event thread and passes args[0], in double quotes, to the listener.
 */
package seldanor;

import javax.swing.SwingWorker;

class StartupWorker extends SwingWorker {

	final MainWindow window;

	final StartupListener listener;

	final String args[];

	StartupWorker(MainWindow window, StartupListener listener, String args[]) {
		super();
		this.window = window;
		this.listener = listener;
		this.args = args;
	}

	@Override
	protected Object doInBackground() {
		int guard = AppUtils.guard;
		// Waits until the main window is no longer running.
		outer: do {
			while (window.isRunning()) {
				try {
					Thread.sleep(1000L);
				} catch (InterruptedException e) {
					continue outer;
				}
				if (guard != 0)
					return null;
			}
			break;
		} while (guard == 0);

		try {
			Thread.sleep(1000L);
		} catch (InterruptedException ignored) {
		}
		return null;
	}

	@Override
	protected void done() {
		// Needs at least one argument; a.txt becomes "a.txt".
		listener.startupPerformed((new StringBuilder()).append("\"").append(args[0]).append(
				"\"").toString());
	}
}
