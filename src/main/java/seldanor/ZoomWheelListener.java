package seldanor;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

class ZoomWheelListener implements MouseWheelListener {
	ZoomWheelListener(MovieFrame paramMovieFrame) {
		this.owner = paramMovieFrame;
	}

	final MovieFrame owner;

	@Override
	public void mouseWheelMoved(MouseWheelEvent paramMouseWheelEvent) {
		MovieFrame.forwardMouseWheel(this.owner, paramMouseWheelEvent);
	}
}
