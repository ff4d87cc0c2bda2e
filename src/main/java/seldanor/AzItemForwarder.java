package seldanor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class AzItemForwarder implements ItemListener
{
	final SettingsDialog owner;

	AzItemForwarder( SettingsDialog owner )
	{
		this.owner = owner;
	}

	@Override
	public void itemStateChanged( ItemEvent e )
	{
		SettingsDialog.handleSpinnerToggled( owner, e );
	}

}
