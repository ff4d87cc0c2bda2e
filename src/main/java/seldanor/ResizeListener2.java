package seldanor;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeListener2 extends ComponentAdapter {
	final ColumnSettingsDialog owner;

	ResizeListener2(ColumnSettingsDialog owner) {
		this.owner = owner;
	}

	@Override
	public void componentResized(ComponentEvent e) {
		ColumnSettingsDialog.dispatchComponent(owner, e);
	}
}
