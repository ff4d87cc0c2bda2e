/*
 * Forwards every action event to MainWindow.onAction, together with the window it was created for.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainWindowActionListener implements ActionListener {

	final MainWindow owner;

	MainWindowActionListener(MainWindow owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent actionevent) {
		MainWindow.onAction(owner, actionevent);
	}
}
