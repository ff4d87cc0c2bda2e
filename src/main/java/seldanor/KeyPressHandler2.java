package seldanor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyPressHandler2 extends KeyAdapter
{
	final DataPanel owner;

	KeyPressHandler2(DataPanel p)
	{
		owner = p;
	}

	@Override
	public void keyPressed(KeyEvent ke)
	{
		DataPanel.handleKeyPressed(owner, ke);
	}

}
