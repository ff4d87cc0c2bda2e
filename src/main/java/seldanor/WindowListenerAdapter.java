package seldanor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowListenerAdapter extends WindowAdapter {
	final FileOpenDialog owner;

	WindowListenerAdapter(FileOpenDialog owner) {
		this.owner = owner;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		FileOpenDialog.forwardWindowClosing(owner, e);
	}
}
