/*
 * Forwards each action event, with the ColumnSettingsDialog given at construction, to the static
 * ColumnSettingsDialog.dispatchAction, and keeps no other state.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColumnSettingsTypeComboListener implements ActionListener {
	final ColumnSettingsDialog owner;
	
	ColumnSettingsTypeComboListener(ColumnSettingsDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		ColumnSettingsDialog.dispatchAction(owner, e);
	}
}
