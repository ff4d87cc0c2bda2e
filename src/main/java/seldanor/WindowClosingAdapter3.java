package seldanor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowClosingAdapter3 extends WindowAdapter {
	final ConnectionDialog owner;
	
	WindowClosingAdapter3(ConnectionDialog owner) {
		this.owner = owner;
	}

	public void windowClosing(WindowEvent e) {
		owner.onWindowClosing(e);
	}

}
