package seldanor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemHandler2 implements ItemListener {
	final MainWindow3 owner;

	ItemHandler2(MainWindow3 owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		MainWindow3.onItemStateChanged(this.owner, e);
	}
}
