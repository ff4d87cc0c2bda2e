package seldanor;

/**
 * Opens a document named at the start or handed over by the launcher later.
 */
class StartupRunnable implements Runnable {

	final StartupListener listener;
	final String document;

	StartupRunnable(StartupListener listener, String document) {
		this.listener = listener;
		this.document = document;
	}

	@Override
	public void run() {
		listener.owner.openFile(document, false);
	}
}
