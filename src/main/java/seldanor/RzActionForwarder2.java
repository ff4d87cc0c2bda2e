package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RzActionForwarder2 implements ActionListener
{
	final Config owner;

	RzActionForwarder2( Config owner )
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed( ActionEvent e )
	{
		Config.handleAction( owner, e );
	}

}
