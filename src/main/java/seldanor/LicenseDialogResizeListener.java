/*
 * On each resize, calls LicenseDialog.onResized, which packs the dialog back to its preferred
 * size.
 */
package seldanor;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class LicenseDialogResizeListener extends ComponentAdapter {
	final LicenseDialog owner;

	LicenseDialogResizeListener(LicenseDialog owner) {
		this.owner = owner;
	}

	public void componentResized(ComponentEvent e) {
		LicenseDialog.onResized(owner, e);
	}
}
