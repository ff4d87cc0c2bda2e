package seldanor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseAdapter extends WindowAdapter {
		final OptionsPanel owner;
	
		WindowCloseAdapter(OptionsPanel owner) {
			this.owner = owner;
		}
	
		@Override
		public void windowClosing(WindowEvent e) {
			OptionsPanel.onWindowClosing(owner, e);
		}
	}
