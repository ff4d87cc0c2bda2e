package seldanor;

import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;

class WindowStateDelegate implements WindowStateListener {
	final AppContext owner;

	WindowStateDelegate(AppContext owner) {
		this.owner = owner;
	}

	@Override
	public void windowStateChanged(WindowEvent event) {
		AppContext.onWindowStateChanged(this.owner, event);
	}
}
