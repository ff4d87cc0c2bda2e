package seldanor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Tab and Enter in the registration text area move the focus and confirm the dialog. */
class TextAreaKeyListener extends KeyAdapter {
	final SettingsDialog2 owner;

	TextAreaKeyListener(SettingsDialog2 owner) {
		this.owner = owner;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		SettingsDialog2.handleTabKey(owner, e);
	}
}
