/*
 * On an action, gives the owner's receiver the Jump held as the delegate event's new value, only
 * if ItemReceiver.canAccept allows.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PropertyActionHandler implements ActionListener
{
	final PropertyListener	owner;

	PropertyActionHandler(PropertyListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent ae)
	{
		if (ItemReceiver.canAccept(owner.owner))
			owner.owner.accept((Jump) owner.delegate.getEvent().getNewValue());
	}

}
