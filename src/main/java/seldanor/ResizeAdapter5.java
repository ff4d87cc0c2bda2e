package seldanor;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeAdapter5 extends ComponentAdapter {
	final Config owner;
	ResizeAdapter5(Config parent) {
		super();
		owner = parent;
	}

	public void componentResized(ComponentEvent componentevent) {
		Config.onComponentResized(owner, componentevent);
	}
}
