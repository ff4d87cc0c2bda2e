package seldanor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ChangeRelay implements ChangeListener {

	final MainWindow owner;

	ChangeRelay(MainWindow owner) {
		this.owner = owner;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		MainWindow.onProgressChanged(owner, e);
	}

}
