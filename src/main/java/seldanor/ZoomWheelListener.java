/*
 * Mouse wheel listener that forwards every wheel event, along with its MovieFrame owner, to a
 * static MovieFrame method.
 */
package seldanor;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

class ZoomWheelListener implements MouseWheelListener {
	ZoomWheelListener(MovieFrame owner) {
		this.owner = owner;
	}

	final MovieFrame owner;

	@Override
	public void mouseWheelMoved(MouseWheelEvent e) {
		MovieFrame.forwardMouseWheel(this.owner, e);
	}
}
