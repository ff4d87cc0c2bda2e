package seldanor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closes the wind calculator, without applying its table, when its window is closing.
 */
class WindCalculatorCloseAdapter extends WindowAdapter
{
	final DialogHelper owner;

	WindCalculatorCloseAdapter(final DialogHelper owner)
	{
		this.owner = owner;
	}

	@Override
	public void windowClosing(final WindowEvent e)
	{
		DialogHelper.dispatchWindowClosing(owner, e);
	}
}
