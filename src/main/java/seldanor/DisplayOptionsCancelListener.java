/*
 * Cancel button listener that passes its event to OptionsPanel.onOkCancel, the same handler the OK
 * button listener calls.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DisplayOptionsCancelListener implements ActionListener {

	final OptionsPanel owner;

	DisplayOptionsCancelListener(OptionsPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent actionevent) {
		OptionsPanel.onOkCancel(owner, actionevent);
	}
}
