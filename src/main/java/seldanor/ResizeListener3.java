package seldanor;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeListener3 extends ComponentAdapter {
	final SettingsDialog3 owner;

	ResizeListener3(SettingsDialog3 owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void componentResized(ComponentEvent e) {
		SettingsDialog3.onResizedFor(this.owner, e);
	}
}
