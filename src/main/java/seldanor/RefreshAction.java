package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RefreshAction extends AbstractAction
{
	final ChartOptionsDialog owner;
	
	RefreshAction(ChartOptionsDialog owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ChartOptionsDialog.triggerSave(owner);
	}
}
