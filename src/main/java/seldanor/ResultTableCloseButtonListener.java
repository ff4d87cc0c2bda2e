/*
 * Passes each action event together with the stored view to ActionOwnerView.onAction.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResultTableCloseButtonListener implements ActionListener
{
	final ActionOwnerView owner;

	ResultTableCloseButtonListener(ActionOwnerView owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent ae)
	{
		ActionOwnerView.onAction(owner, ae);
	}

}
