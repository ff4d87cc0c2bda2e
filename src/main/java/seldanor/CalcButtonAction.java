/*
 * Passes each action event, with its owning helper, on to the static DialogHelper.dispatchCalc
 * method.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CalcButtonAction implements ActionListener {
	final DialogHelper owner;

	CalcButtonAction(DialogHelper owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		DialogHelper.dispatchCalc(this.owner, event);
	}
}
