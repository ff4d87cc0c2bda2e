package seldanor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemStateHandler2 implements ItemListener
{
	final Config owner;

	ItemStateHandler2(Config ctx)
	{
		owner = ctx;
	}

	@Override
	public void itemStateChanged(ItemEvent ie)
	{
		Config.handleItem(owner, ie);
	}

}
