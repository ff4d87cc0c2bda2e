/*
 * Revert button listener: onRevert redisplays the current jump, resetting the elevation field and
 * annotation rows to the jump's stored values.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DataPanelRevertListener implements ActionListener {

	final DataPanel owner;

	DataPanelRevertListener(DataPanel datapanel) {
		owner = datapanel;
	}

	public void actionPerformed(ActionEvent event) {
		DataPanel.onRevert(owner, event);
	}
}
