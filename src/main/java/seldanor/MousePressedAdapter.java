package seldanor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** A press on the registration text area gives it the keyboard focus. */
class MousePressedAdapter extends MouseAdapter {
	final SettingsDialog2 owner;

	MousePressedAdapter(SettingsDialog2 owner) {
		this.owner = owner;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		SettingsDialog2.focusTextArea(owner, e);
	}
}
