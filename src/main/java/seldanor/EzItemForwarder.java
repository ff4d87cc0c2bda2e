package seldanor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class EzItemForwarder implements ItemListener
{
	final OptionsPanel owner;

	EzItemForwarder( OptionsPanel owner )
	{
		this.owner = owner;
	}

	@Override
	public void itemStateChanged( ItemEvent ev )
	{
		OptionsPanel.onUnitsChanged( owner, ev );
	}

}
