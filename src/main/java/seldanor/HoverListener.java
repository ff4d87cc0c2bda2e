package seldanor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HoverListener extends MouseAdapter {
	HoverListener(SettingsDialog2 paramSettingsDialog2) {
		this.owner = paramSettingsDialog2;
	}

	final SettingsDialog2 owner;

	@Override
	public void mouseEntered(MouseEvent paramMouseEvent) {
		SettingsDialog2.setHandCursor(this.owner, paramMouseEvent);
	}

	@Override
	public void mouseExited(MouseEvent paramMouseEvent) {
		SettingsDialog2.resetCursor(this.owner, paramMouseEvent);
	}
}
