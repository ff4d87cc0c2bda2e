package seldanor;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeAdapter5 extends ComponentAdapter {
	final GameState owner;
	ResizeAdapter5(GameState parent) {
		super();
		owner = parent;
	}

	public void componentResized(ComponentEvent componentevent) {
		GameState.onResized(owner, componentevent);
	}
}
