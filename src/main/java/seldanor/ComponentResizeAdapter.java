/*
 * Sends every resize of the watched component to PixelEditorDialog.onResized, together with the
 * dialog it was built for.
 */
package seldanor;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ComponentResizeAdapter extends ComponentAdapter {

	final PixelEditorDialog owner;

	ComponentResizeAdapter(PixelEditorDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void componentResized(ComponentEvent e) {
		PixelEditorDialog.onResized(owner, e);
	}
}
