package seldanor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemStateHandler2 implements ItemListener
{
	final AppContext owner;

	ItemStateHandler2(AppContext ctx)
	{
		owner = ctx;
	}

	@Override
	public void itemStateChanged(ItemEvent ie)
	{
		AppContext.onItemStateChanged(owner, ie);
	}

}
