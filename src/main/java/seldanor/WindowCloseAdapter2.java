package seldanor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseAdapter2 extends WindowAdapter {
	final ActionOwnerView owner;
	WindowCloseAdapter2(ActionOwnerView owner) {
		super();
		this.owner = owner;
	}

	public void windowClosing(WindowEvent windowevent) {
		ActionOwnerView.onWindowClosing(owner, windowevent);
	}
}
