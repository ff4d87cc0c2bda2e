/*
 * Forwards each resize of the watched component to Config.onComponentResized, together with the
 * Config it was built with.
 */
package seldanor;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeAdapter extends ComponentAdapter
	{
		final Config owner;
		
		ResizeAdapter(Config owner) {
			this.owner = owner;
		}

		@Override
		public void componentResized(ComponentEvent e) {
			Config.onComponentResized(owner, e);
		}
	}
