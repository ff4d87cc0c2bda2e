package seldanor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

/**
 * Closing a dialog with its close button goes to the dialog's own closing handler.
 */
class DialogWindowListener extends WindowAdapter {

	final JDialog owner;

	DialogWindowListener(JDialog owner) {
		this.owner = owner;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		if (owner instanceof AboutDialog)
			AboutDialog.handleWindowClosing((AboutDialog) owner, e);
		else if (owner instanceof DialogController)
			((DialogController) owner).onWindowClosing(e);
	}
}
