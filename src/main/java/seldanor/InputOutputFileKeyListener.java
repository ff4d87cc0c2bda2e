/*
 * A key listener that forwards every key press, with its owning dialog, to a static method of
 * SettingsDialog3.
 */
package seldanor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class InputOutputFileKeyListener extends KeyAdapter
{
	final SettingsDialog3 owner;

	InputOutputFileKeyListener( SettingsDialog3 owner )
	{
		this.owner = owner;
	}

	@Override
	public void keyPressed( KeyEvent e )
	{
		SettingsDialog3.onFileKeyPressedFor( owner, e );
	}

}
