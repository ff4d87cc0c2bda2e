package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DispatchingActionListener implements ActionListener {
	final ColumnSettingsDialog owner;
	
	DispatchingActionListener(ColumnSettingsDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		ColumnSettingsDialog.dispatchAction(owner, e);
	}
}
