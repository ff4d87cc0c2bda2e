/*
 * Mouse listener that passes enter and exit events, together with its owning dialog, to static
 * cursor helpers on SettingsDialog2.
 */
package seldanor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HoverListener extends MouseAdapter {
	HoverListener(SettingsDialog2 dialog) {
		this.owner = dialog;
	}

	final SettingsDialog2 owner;

	@Override
	public void mouseEntered(MouseEvent e) {
		SettingsDialog2.setHandCursor(this.owner, e);
	}

	@Override
	public void mouseExited(MouseEvent e) {
		SettingsDialog2.resetCursor(this.owner, e);
	}
}
