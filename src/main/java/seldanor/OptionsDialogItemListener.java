package seldanor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class OptionsDialogItemListener implements ItemListener {

	final OptionsDialog owner;

	OptionsDialogItemListener(OptionsDialog optionsdialog) {
		owner = optionsdialog;
	}

	public void itemStateChanged(ItemEvent itemevent) {
		OptionsDialog.onModeChanged(owner, itemevent);
	}
}
