/*
 * Hands each window-closing event, with its PixelEditorDialog, to
 * PixelEditorDialog.onWindowClosing; other window events do nothing.
 */
package seldanor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowHandler extends WindowAdapter {
	final PixelEditorDialog owner;

	WindowHandler(PixelEditorDialog owner) {
		this.owner = owner;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		PixelEditorDialog.onWindowClosing(owner, e);
	}
}
