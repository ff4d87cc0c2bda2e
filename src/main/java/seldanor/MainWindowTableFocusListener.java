/*
 * Hands each focus gain, with its main window, to MainWindow.onTableFocusGained; focus loss keeps
 * the adapter's empty handling.
 */
package seldanor;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class MainWindowTableFocusListener extends FocusAdapter {
	final MainWindow owner;

	MainWindowTableFocusListener(MainWindow owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void focusGained(FocusEvent e) {
		MainWindow.onTableFocusGained(this.owner, e);
	}
}
