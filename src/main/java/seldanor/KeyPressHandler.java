package seldanor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyPressHandler extends KeyAdapter
{
	final ParameterDialog owner;

	KeyPressHandler(ParameterDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public void keyPressed(final KeyEvent e)
	{
		ParameterDialog.invokeTableKeyPressed(owner, e);
	}
}
