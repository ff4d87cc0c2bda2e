/*
 * Passes each action event, with its owning helper, on to the static DialogHelper.dispatchApply
 * method.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyButtonAction implements ActionListener {
	final DialogHelper owner;

	ApplyButtonAction(DialogHelper owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		DialogHelper.dispatchApply(this.owner, event);
	}
}
