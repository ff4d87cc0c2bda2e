package seldanor;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeListener extends ComponentAdapter {
	final LicenseDialog owner;

	ResizeListener(LicenseDialog owner) {
		this.owner = owner;
	}

	public void componentResized(ComponentEvent e) {
		LicenseDialog.onResized(owner, e);
	}
}
