package seldanor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListener7 extends WindowAdapter {
	final SettingsDialog4 owner;

	WindowCloseListener7(SettingsDialog4 paramSettingsDialog4) {
		this.owner = paramSettingsDialog4;
	}

	@Override
	public void windowClosing(WindowEvent paramWindowEvent) {
		SettingsDialog4.onWindowCloseFor(this.owner, paramWindowEvent);
	}
}
