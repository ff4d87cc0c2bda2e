package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionsPanelActionListener implements ActionListener {

	final OptionsPanel owner;

	OptionsPanelActionListener(OptionsPanel optionspanel) {
		owner = optionspanel;
	}

	public void actionPerformed(ActionEvent actionevent) {
		OptionsPanel.onOkCancel(owner, actionevent);
	}
}
