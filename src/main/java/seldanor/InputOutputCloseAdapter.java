/*
 * Window adapter that hands window-closing events, together with its SettingsDialog3, to
 * SettingsDialog3.onWindowClosingFor; other window events do nothing.
 */
package seldanor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class InputOutputCloseAdapter extends WindowAdapter
{
	final SettingsDialog3 owner;

	InputOutputCloseAdapter( SettingsDialog3 owner )
	{
		this.owner = owner;
	}

	@Override
	public void windowClosing( WindowEvent e )
	{
		SettingsDialog3.onWindowClosingFor( owner, e );
	}

}
