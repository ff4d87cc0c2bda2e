package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionDelegate2 implements ActionListener
{
	final ActionOwnerFrame owner;

	ActionDelegate2(ActionOwnerFrame dialog)
	{
		owner = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent ae)
	{
		ActionOwnerFrame.invokeButtonAction(owner, ae);
	}

}
