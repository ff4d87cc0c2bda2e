/*
 * When the panel's tree loses focus, passes the event to the panel's clearSelectionOnFocus; focus
 * gains and focus loss from other sources do nothing.
 */
package seldanor;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class NavigationTreeFocusListener implements FocusListener {

	final NavigationTreePanel owner;

	NavigationTreeFocusListener(NavigationTreePanel owner) {
		this.owner = owner;
	}

	public void focusGained(FocusEvent focusevent) {
	}

	public void focusLost(FocusEvent focusevent) {
		if(focusevent.getSource() == NavigationTreePanel.getTree(owner))
			NavigationTreePanel.clearSelectionOnFocus(owner, focusevent);
	}
}
