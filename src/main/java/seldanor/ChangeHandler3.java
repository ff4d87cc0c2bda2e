package seldanor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ChangeHandler3 implements ChangeListener
{
	final AboutDialog owner;

	ChangeHandler3(AboutDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public void stateChanged(ChangeEvent ce)
	{
		AboutDialog.handleTabChanged(owner, ce);
	}

}
