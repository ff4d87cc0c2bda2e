/*
 * Swing action that calls close() on the MainWindow2 it was built with, whatever the event source.
 */
package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class GlobeWindowCloseAction extends AbstractAction {

	final MainWindow2 owner;

	GlobeWindowCloseAction(MainWindow2 owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		this.owner.close();
	}
}
