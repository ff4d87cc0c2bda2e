/*
 * Hands every componentResized event, with its owning Config, to Config.onComponentResized; other
 * component events are ignored.
 */
package seldanor;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class JumpWindowResizeListener extends ComponentAdapter {
	final Config owner;
	JumpWindowResizeListener(Config owner) {
		super();
		this.owner = owner;
	}

	public void componentResized(ComponentEvent e) {
		Config.onComponentResized(owner, e);
	}
}
