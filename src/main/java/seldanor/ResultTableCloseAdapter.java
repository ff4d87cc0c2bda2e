/*
 * Forwards only windowClosing, with the stored view, to ActionOwnerView.onWindowClosing; other
 * window events do nothing.
 */
package seldanor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ResultTableCloseAdapter extends WindowAdapter {
	final ActionOwnerView owner;
	ResultTableCloseAdapter(ActionOwnerView owner) {
		super();
		this.owner = owner;
	}

	public void windowClosing(WindowEvent windowevent) {
		ActionOwnerView.onWindowClosing(owner, windowevent);
	}
}
