package seldanor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemStateHandler2 implements ItemListener
{
	final Config owner;

	ItemStateHandler2(Config owner)
	{
		this.owner = owner;
	}

	@Override
	public void itemStateChanged(ItemEvent e)
	{
		Config.handleItem(owner, e);
	}

}
