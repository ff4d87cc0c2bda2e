/*
 * Passes each action event, with its OptionsDialog owner, to OptionsDialog.onHelp.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LinkActionListener implements ActionListener {
	final OptionsDialog owner;

	LinkActionListener(OptionsDialog owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		OptionsDialog.onHelp(owner, e);
	}
}
