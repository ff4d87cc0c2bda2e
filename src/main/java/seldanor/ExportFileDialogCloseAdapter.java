/*
 * Passes a window-closing event to the owning FileOpenDialog's static handler, so closing the
 * dialog goes through it.
 */
package seldanor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ExportFileDialogCloseAdapter extends WindowAdapter {
	final FileOpenDialog owner;

	ExportFileDialogCloseAdapter(FileOpenDialog owner) {
		this.owner = owner;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		FileOpenDialog.forwardWindowClosing(owner, e);
	}
}
