/*
 * Forwards each change event, with its owner, to MainWindow.onProgressChanged, which handles the
 * change.
 */
package seldanor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class MainWindowProgressListener implements ChangeListener {

	final MainWindow owner;

	MainWindowProgressListener(MainWindow owner) {
		this.owner = owner;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		MainWindow.onProgressChanged(owner, e);
	}

}
