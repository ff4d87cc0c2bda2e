/*
 * Runs an update check on a SwingWorker background thread by passing the eight constructor values
 * to UpdateChecker.checkForUpdate and storing its boolean in succeeded. When the work ends, done
 * runs on the event dispatch thread and moves the main window's update button within the toolbar,
 * but only if the check returned true.
 */
package seldanor;

import javax.swing.SwingWorker;

final class ComponentMoveWorker extends SwingWorker {
	/**
	 * Written by doInBackground and read by done, which SwingWorker calls only after
	 * doInBackground has returned.
	 */
	boolean succeeded;

	final String source;
	final String target;
	final int first;
	final int second;
	final int third;
	final int fourth;
	final String label;
	final String key;

	ComponentMoveWorker(String source, String target, int first, int second, int third, int fourth, String label, String key) {
		super();
		this.source = source;
		this.target = target;
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
		this.label = label;
		this.key = key;
	}

	@Override
	protected Object doInBackground() {
		this.succeeded = UpdateChecker.checkForUpdate(this.source, this.target, this.first, this.second, this.third, this.fourth, this.label, this.key);
		return this;
	}

	@Override
	protected void done() {
		if (!this.succeeded) {
			return;
		}
		// The anchor's index is read after the button is removed, so the button goes back in
		// immediately before the anchor.
		MainWindow.getInstance().toolBar.remove(MainWindow.getInstance().updateButton);
		MainWindow.getInstance().toolBar.add(MainWindow.getInstance().updateButton, MainWindow.getInstance().toolBar.getComponentIndex(MainWindow.getInstance().anchor));
	}
}
