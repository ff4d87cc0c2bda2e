package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionsPanelActionListener implements ActionListener {

	final OptionsPanel owner;

	OptionsPanelActionListener(OptionsPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent actionevent) {
		OptionsPanel.onOkCancel(owner, actionevent);
	}
}
