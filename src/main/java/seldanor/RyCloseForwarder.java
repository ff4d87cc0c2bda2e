package seldanor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class RyCloseForwarder extends WindowAdapter
{
	final ActionHandler5 owner;

	RyCloseForwarder( ActionHandler5 owner )
	{
		this.owner = owner;
	}

	@Override
	public void windowClosing( WindowEvent event )
	{
		ActionHandler5.onWindowClosing( owner, event );
	}

}
