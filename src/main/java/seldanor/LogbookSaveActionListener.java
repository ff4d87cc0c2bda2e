/*
 * Forwards any action event to a refresh on the object held in its change-listener owner's owner
 * field.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LogbookSaveActionListener implements ActionListener {
	final LogbookChangeListener owner;

	LogbookSaveActionListener(LogbookChangeListener owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		this.owner.owner.refresh();
	}
}
