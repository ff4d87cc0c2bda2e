/*
 * Hands every item selection change to MainWindow3.onItemStateChanged, together with the window
 * that owns this listener.
 */
package seldanor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemForwarder implements ItemListener {
		final MainWindow3 owner;
		
		ItemForwarder(MainWindow3 owner) {
			this.owner = owner;
		}
		
		@Override
		public void itemStateChanged(ItemEvent e) {
			MainWindow3.onItemStateChanged(owner, e);
		}
	}
