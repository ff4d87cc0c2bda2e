package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;

import javax.swing.SwingUtilities;

/**
 * Holds the last property-change event it was given and runs an action listener for it on the
 * event dispatch thread. Events that arrive before the listener has run are coalesced: the
 * listener runs once and {@link #getEvent()} gives the newest of them.
 */
class CoalescingDispatcher {
	final ActionListener listener;
	private PropertyChangeEvent event;
	private boolean pending;

	CoalescingDispatcher(ActionListener listener) {
		this.listener = listener;
	}

	/** The last event given to {@link #dispatch}. */
	PropertyChangeEvent getEvent() {
		return event;
	}

	/** Keeps the event and runs the listener for it later on the event dispatch thread. */
	synchronized void dispatch(PropertyChangeEvent e) {
		event = e;
		if (pending)
			return;
		pending = true;
		SwingUtilities.invokeLater(new CoalescingDispatcherTask(this,
				new ActionEvent(this, ActionEvent.ACTION_PERFORMED, e == null ? null : e.getPropertyName())));
	}

	/** Runs the listener (called by the {@link CoalescingDispatcherTask} that {@link #dispatch} queued). */
	static void handleAction(CoalescingDispatcher controller, ActionEvent e) {
		synchronized (controller) {
			controller.pending = false;
		}
		controller.listener.actionPerformed(e);
	}
}
