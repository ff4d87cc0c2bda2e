/*
 * Action listener that passes each event, with its owner frame, to the static
 * ActionOwnerFrame.invokeButtonAction, which handles the button.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ParameterDialogCancelListener implements ActionListener
{
	final ActionOwnerFrame owner;

	ParameterDialogCancelListener(ActionOwnerFrame dialog)
	{
		owner = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent ae)
	{
		ActionOwnerFrame.invokeButtonAction(owner, ae);
	}

}
