package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DataPanelActionListener implements ActionListener {

	final DataPanel owner;

	DataPanelActionListener(DataPanel datapanel) {
		owner = datapanel;
	}

	public void actionPerformed(ActionEvent event) {
		DataPanel.onRevert(owner, event);
	}
}
