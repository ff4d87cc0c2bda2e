package seldanor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyPressHandler extends KeyAdapter
{
	final ActionOwnerFrame owner;

	KeyPressHandler(ActionOwnerFrame owner)
	{
		this.owner = owner;
	}

	@Override
	public void keyPressed(final KeyEvent e)
	{
		ActionOwnerFrame.invokeTableKeyPressed(owner, e);
	}
}
