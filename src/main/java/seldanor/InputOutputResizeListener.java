/*
 * Passes each resize of the component it is registered on, with its owner, to
 * SettingsDialog3.onResizedFor.
 */
package seldanor;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class InputOutputResizeListener extends ComponentAdapter {
	final SettingsDialog3 owner;

	InputOutputResizeListener(SettingsDialog3 owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Moves, shows and hides fall through to the empty methods of ComponentAdapter.
	 */
	@Override
	public void componentResized(ComponentEvent e) {
		SettingsDialog3.onResizedFor(this.owner, e);
	}
}
