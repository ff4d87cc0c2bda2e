/*
 * Apply button action calling applyChanges with always false, so the jump is marked changed only
 * when a value actually differs.
 */
package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DataPanelApplyAction extends AbstractAction {

	final DataPanel dataPanel;

	DataPanelApplyAction(DataPanel datapanel) {
		super();
		dataPanel = datapanel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		DataPanel.applyChanges(dataPanel, false);
	}
}
