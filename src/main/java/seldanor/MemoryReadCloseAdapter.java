/*
 * Window adapter that passes only window-closing events to SettingsDialog4.onWindowCloseFor; other
 * window events keep the adapter's empty defaults.
 */
package seldanor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class MemoryReadCloseAdapter extends WindowAdapter {
	final SettingsDialog4 owner;

	MemoryReadCloseAdapter(SettingsDialog4 dialog) {
		this.owner = dialog;
	}

	@Override
	public void windowClosing(WindowEvent event) {
		SettingsDialog4.onWindowCloseFor(this.owner, event);
	}
}
