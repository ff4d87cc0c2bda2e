package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OwnerAction extends AbstractAction
{
	final ParameterDialog	owner;

	OwnerAction(ParameterDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event)
	{
		ParameterDialog.invokeSaveValues(owner, false);
	}
}
