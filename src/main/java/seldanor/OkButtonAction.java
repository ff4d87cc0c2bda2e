/*
 * Button listener that hands the event and its owner to DialogHelper.dispatchButtonAction.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkButtonAction implements ActionListener {
	final DialogHelper owner;

	OkButtonAction(DialogHelper owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		DialogHelper.dispatchButtonAction(this.owner, event);
	}
}
