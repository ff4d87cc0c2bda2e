/*
 * Swing action that, when fired, calls the static ActionOwnerFrame.invokeSaveValues for its owner
 * frame with the flag false.
 */
package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ParameterDialogCancelAction extends AbstractAction
{
	final ActionOwnerFrame	owner;

	ParameterDialogCancelAction(ActionOwnerFrame owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event)
	{
		ActionOwnerFrame.invokeSaveValues(owner, false);
	}
}
