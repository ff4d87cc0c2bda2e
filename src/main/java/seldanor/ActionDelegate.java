package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionDelegate implements ActionListener {
	final OptionsPanel owner;

	ActionDelegate(OptionsPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		OptionsPanel.onOkCancel(this.owner, event);
	}
}
