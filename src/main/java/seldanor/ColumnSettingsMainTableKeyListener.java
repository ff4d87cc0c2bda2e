/*
 * Passes every key press in the main table to ColumnSettingsDialog.dispatchTableKey, the same
 * handler the page and section table listeners call.
 */
package seldanor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ColumnSettingsMainTableKeyListener extends KeyAdapter {
	final ColumnSettingsDialog dialog;

	ColumnSettingsMainTableKeyListener(ColumnSettingsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		ColumnSettingsDialog.dispatchTableKey(this.dialog, e);
	}
}
