/*
 * Calls ColumnSettingsDialog.dispatchComponent when the watched component is resized; moves, shows
 * and hides keep ComponentAdapter's empty handlers.
 */
package seldanor;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ColumnSettingsResizeListener extends ComponentAdapter {
	final ColumnSettingsDialog owner;

	ColumnSettingsResizeListener(ColumnSettingsDialog owner) {
		this.owner = owner;
	}

	@Override
	public void componentResized(ComponentEvent e) {
		ColumnSettingsDialog.dispatchComponent(owner, e);
	}
}
