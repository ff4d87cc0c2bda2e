/*
 * Window listener that hands the connection dialog's closing event, unchanged, to the owner's
 * onWindowClosing; other window events do nothing.
 */
package seldanor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ConnectionDialogCloseAdapter extends WindowAdapter {
	final ConnectionDialog owner;
	
	ConnectionDialogCloseAdapter(ConnectionDialog owner) {
		this.owner = owner;
	}

	public void windowClosing(WindowEvent e) {
		owner.onWindowClosing(e);
	}

}
