/*
 * Forwards every action event to Config.onToolAction, along with the Config this listener was
 * built with.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolActionListener implements ActionListener {
	final Config owner;

	ToolActionListener(Config owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Config.onToolAction(this.owner, e);
	}
}
