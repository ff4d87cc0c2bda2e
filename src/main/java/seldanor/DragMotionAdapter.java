/*
 * Reacts only to mouse drags, passing each drag and its dialog to
 * PixelEditorDialog.onPreviewDragged. Plain mouse moves stay ignored.
 */
package seldanor;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class DragMotionAdapter extends MouseMotionAdapter {
		final PixelEditorDialog owner;

		DragMotionAdapter(PixelEditorDialog owner) {
			this.owner = owner;
		}

		@Override
		public void mouseDragged(MouseEvent evt) {
			PixelEditorDialog.onPreviewDragged(owner, evt);
		}
	}
