package seldanor;

import javax.swing.SwingWorker;

class StartupWorker extends SwingWorker {

	final MainWindow settings;

	final StartupListener listener;

	final String args[];

	StartupWorker(MainWindow mainwindow, StartupListener startuplistener, String as[]) {
		super();
		settings = mainwindow;
		listener = startuplistener;
		args = as;
	}

	@Override
	protected Object doInBackground() {
		int guard = AppUtils.guard;
		// Waits until the main window is no longer running.
		outer: do {
			while (settings.isRunning()) {
				try {
					Thread.sleep(1000L);
				} catch (InterruptedException interruptedexception) {
					continue outer;
				}
				if (guard != 0)
					return null;
			}
			break;
		} while (guard == 0);

		try {
			Thread.sleep(1000L);
		} catch (InterruptedException interruptedexception1) {
		}
		return null;
	}

	@Override
	protected void done() {
		listener.startupPerformed((new StringBuilder()).append("\"").append(args[0]).append(
				"\"").toString());
	}
}
