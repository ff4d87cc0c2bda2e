package seldanor;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusHandler9 extends FocusAdapter {
	final MainWindow owner;

	FocusHandler9(MainWindow owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void focusGained(FocusEvent e) {
		MainWindow.onTableFocusGained(this.owner, e);
	}
}
