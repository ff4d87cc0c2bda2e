package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfigActionForwarder implements ActionListener {
		final Config owner;
		
		ConfigActionForwarder(Config owner) {
			this.owner = owner; 
		}
		
		@Override
		public void actionPerformed(ActionEvent e) {
			Config.handleAction(owner, e);
		}
	}
