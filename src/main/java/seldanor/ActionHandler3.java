package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionHandler3 implements ActionListener
{
	final ActionOwnerView owner;

	ActionHandler3(ActionOwnerView owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent ae)
	{
		ActionOwnerView.onAction(owner, ae);
	}

}
