package seldanor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Disposes the window when it is being closed.
 */
class DisposeOnCloseAdapter extends WindowAdapter
{
	final MainFrame window;
	
	DisposeOnCloseAdapter(MainFrame w)
	{
		window = w;
	}
	
	@Override
	public void windowClosing(WindowEvent e) 
	{
		window.dispose();		
	}
}
