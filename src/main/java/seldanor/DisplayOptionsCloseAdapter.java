/*
 * Window listener for the display options window: its closing event goes to
 * OptionsPanel.onWindowClosing, and other window events do nothing.
 */
package seldanor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DisplayOptionsCloseAdapter extends WindowAdapter {
		final OptionsPanel owner;
	
		DisplayOptionsCloseAdapter(OptionsPanel owner) {
			this.owner = owner;
		}
	
		@Override
		public void windowClosing(WindowEvent e) {
			OptionsPanel.onWindowClosing(owner, e);
		}
	}
