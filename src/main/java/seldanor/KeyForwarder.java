package seldanor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyForwarder extends KeyAdapter {
	final ColumnSettingsDialog dialog;

	KeyForwarder(ColumnSettingsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		ColumnSettingsDialog.dispatchTableKey(this.dialog, e);
	}
}
