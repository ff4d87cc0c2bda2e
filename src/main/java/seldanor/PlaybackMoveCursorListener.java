/*
 * Item listener that passes each state change and its owner window to the static
 * MainWindow3.onItemStateChanged.
 */
package seldanor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class PlaybackMoveCursorListener implements ItemListener {
	final MainWindow3 owner;

	PlaybackMoveCursorListener(MainWindow3 owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		MainWindow3.onItemStateChanged(this.owner, e);
	}
}
