package seldanor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Passes the jump announced by a property change on to its globe panel: the panel draws the
 * jump's track (through a {@link SelectionActionListener} run on the event dispatch thread).
 */
class WorldWindJumpListener implements PropertyChangeListener {

	/** The panel that draws the track. */
	final WorldWindPanel panel;

	/** Holds the last event and runs the listener for it. */
	final CoalescingDispatcher dispatcher;

	WorldWindJumpListener(WorldWindPanel panel) {
		this.panel = panel;
		dispatcher = new CoalescingDispatcher(new SelectionActionListener(this));
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		dispatcher.dispatch(evt);
	}
}
