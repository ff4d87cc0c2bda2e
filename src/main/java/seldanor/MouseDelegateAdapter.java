package seldanor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks and presses to the owning dialog.
 */
class MouseDelegateAdapter extends MouseAdapter {
	final PixelEditorDialog	owner;
	
	MouseDelegateAdapter(PixelEditorDialog owner) {
		this.owner = owner;
	}

	/**
	 * @see java.awt.event.MouseAdapter#mouseClicked(java.awt.event.MouseEvent)
	 */
	public void mouseClicked(MouseEvent evt) {
		PixelEditorDialog.refreshPreview(owner, evt);
	}

	/**
	 * @see java.awt.event.MouseAdapter#mousePressed(java.awt.event.MouseEvent)
	 */
	public void mousePressed(MouseEvent evt) {
		PixelEditorDialog.onPreviewPressed(owner, evt);
	}
	

}
