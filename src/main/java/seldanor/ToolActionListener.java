package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolActionListener implements ActionListener {
	final Config config;

	ToolActionListener(Config o) {
		this.config = o;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Config.onToolAction(this.config, e);
	}
}
