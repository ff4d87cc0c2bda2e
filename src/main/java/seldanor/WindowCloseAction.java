/*
 * Marks the owning frame dirty, then sends it a synthetic WINDOW_CLOSING event through
 * MainFrame2.dispatchWindowEvent.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;

class WindowCloseAction extends AbstractAction {

	final MainFrame2 owner;

	WindowCloseAction(MainFrame2 owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		// Set before dispatching, so code run by the event already sees the flag.
		owner.dirty = true;
		MainFrame2.dispatchWindowEvent(owner, new WindowEvent(owner, WindowEvent.WINDOW_CLOSING));
	}

}
