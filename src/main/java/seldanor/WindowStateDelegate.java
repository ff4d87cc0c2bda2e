/*
 * Forwards each window state change, together with its owner, to Config's static handler.
 */
package seldanor;

import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;

class WindowStateDelegate implements WindowStateListener {
	final Config owner;

	WindowStateDelegate(Config owner) {
		this.owner = owner;
	}

	@Override
	public void windowStateChanged(WindowEvent event) {
		Config.onWindowStateChanged(this.owner, event);
	}
}
