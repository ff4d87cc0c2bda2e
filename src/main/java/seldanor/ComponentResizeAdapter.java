package seldanor;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ComponentResizeAdapter extends ComponentAdapter {

	final PixelEditorDialog pixelEditorDialog;

	ComponentResizeAdapter(PixelEditorDialog pixeleditordialog) {
		super();
		pixelEditorDialog = pixeleditordialog;
	}

	@Override
	public void componentResized(ComponentEvent componentevent) {
		PixelEditorDialog.onResized(pixelEditorDialog, componentevent);
	}
}
