package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionDelegate4 implements ActionListener {
	final PreferencesRefreshListener owner;

	ActionDelegate4(PreferencesRefreshListener owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		this.owner.owner.refresh();
	}
}
