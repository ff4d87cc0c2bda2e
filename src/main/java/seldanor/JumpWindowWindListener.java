/*
 * Passes every item state change on to Config.handleItem together with the stored owner Config.
 */
package seldanor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JumpWindowWindListener implements ItemListener
{
	final Config owner;

	JumpWindowWindListener(Config owner)
	{
		this.owner = owner;
	}

	@Override
	public void itemStateChanged(ItemEvent e)
	{
		Config.handleItem(owner, e);
	}

}
