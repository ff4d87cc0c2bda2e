package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ControllerAction extends AbstractAction {

	final DataPanel dataPanel;

	ControllerAction(DataPanel datapanel) {
		super();
		dataPanel = datapanel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		DataPanel.applyChanges(dataPanel, false);
	}
}
