package seldanor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Passes the jump announced by a property change on to its globe panel: the panel draws the
 * jump's track (through a {@link SelectionActionListener} run on the event dispatch thread).
 */
class ActionController implements PropertyChangeListener {

	/** The panel that draws the track. */
	final WorldWindPanel view;

	/** Holds the last event and runs the listener for it. */
	final ActionController2 source;

	ActionController(WorldWindPanel view) {
		this.view = view;
		source = new ActionController2(new SelectionActionListener(this));
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		source.dispatch(evt);
	}
}
