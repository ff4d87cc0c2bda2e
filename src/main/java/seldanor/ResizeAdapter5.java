package seldanor;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeAdapter5 extends ComponentAdapter {
	final Config owner;
	ResizeAdapter5(Config owner) {
		super();
		this.owner = owner;
	}

	public void componentResized(ComponentEvent e) {
		Config.onComponentResized(owner, e);
	}
}
