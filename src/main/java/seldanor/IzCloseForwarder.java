package seldanor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class IzCloseForwarder extends WindowAdapter
{
	final SettingsDialog3 owner;

	IzCloseForwarder( SettingsDialog3 owner )
	{
		this.owner = owner;
	}

	@Override
	public void windowClosing( WindowEvent e )
	{
		SettingsDialog3.onWindowClosingFor( owner, e );
	}

}
