/*
 * Forwards each action event to the static PixelEditorDialog.onConfirm, together with the dialog
 * this relay was built for.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelay implements ActionListener {

	final PixelEditorDialog owner;

	ActionRelay(PixelEditorDialog owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		PixelEditorDialog.onConfirm(owner, e);
	}

}
