/*
 * Forwards each action event to Config.handleAction, passing the Config instance it was
 * constructed with.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JumpWindowWholeJumpListener implements ActionListener
{
	final Config owner;

	JumpWindowWholeJumpListener( Config owner )
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed( ActionEvent e )
	{
		Config.handleAction( owner, e );
	}

}
