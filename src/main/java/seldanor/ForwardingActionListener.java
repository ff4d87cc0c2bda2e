package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListener implements ActionListener {
	final Config config;
	ForwardingActionListener(Config config) {
		super();
		this.config = config;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		Config.handleAction(config, e);		
	}
}
