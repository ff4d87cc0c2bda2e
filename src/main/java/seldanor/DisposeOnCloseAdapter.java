package seldanor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Disposes the window when it is being closed.
 */
class DisposeOnCloseAdapter extends WindowAdapter
{
	final ImageWindow owner;
	
	DisposeOnCloseAdapter(ImageWindow owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void windowClosing(WindowEvent e) 
	{
		owner.dispose();		
	}
}
