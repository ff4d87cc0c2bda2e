package seldanor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Resets the owner's busy state and drops its dialog when the dialog is
 * closing.
 */
class WindowCloseHandler extends WindowAdapter
{
	final MainWindow owner;

	WindowCloseHandler(final MainWindow owner)
	{
		this.owner = owner;
	}

	@Override
	public void windowClosing(final WindowEvent e)
	{
		owner.setBusy(false);
		owner.dialog = null;
	}
}
