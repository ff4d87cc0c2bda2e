/*
 * Key adapter that forwards only key presses, with its owner frame, to the static
 * ActionOwnerFrame.invokeTableKeyPressed.
 */
package seldanor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ParameterTableKeyListener extends KeyAdapter
{
	final ActionOwnerFrame owner;

	ParameterTableKeyListener(ActionOwnerFrame owner)
	{
		this.owner = owner;
	}

	@Override
	public void keyPressed(final KeyEvent e)
	{
		ActionOwnerFrame.invokeTableKeyPressed(owner, e);
	}
}
