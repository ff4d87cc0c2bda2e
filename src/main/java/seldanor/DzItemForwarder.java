package seldanor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DzItemForwarder implements ItemListener
{
	final OptionsDialog owner;

	DzItemForwarder( OptionsDialog owner )
	{
		this.owner = owner;
	}

	@Override
	public void itemStateChanged( ItemEvent event )
	{
		OptionsDialog.onPathChanged( owner, event );
	}

}
