/*
 * Forwards every item state change to the owning dialog's onModeChanged, passing the dialog and
 * the event.
 */
package seldanor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class OptionsDialogItemListener implements ItemListener {

	final OptionsDialog owner;

	OptionsDialogItemListener(OptionsDialog dialog) {
		owner = dialog;
	}

	public void itemStateChanged(ItemEvent event) {
		OptionsDialog.onModeChanged(owner, event);
	}
}
