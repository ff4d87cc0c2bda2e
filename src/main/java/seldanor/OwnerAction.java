package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OwnerAction extends AbstractAction
{
	final ActionOwnerFrame	owner;

	OwnerAction(ActionOwnerFrame owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event)
	{
		ActionOwnerFrame.invokeSaveValues(owner, false);
	}
}
