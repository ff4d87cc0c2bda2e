package seldanor;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusHandler5 extends FocusAdapter
{
	final FocusOwner owner;

	FocusHandler5(FocusOwner o)
	{
		owner = o;
	}

	@Override
	public void focusGained(FocusEvent fe)
	{
		FocusOwner.onFieldFocusGained(owner, fe);
	}

	@Override
	public void focusLost(FocusEvent fe)
	{
		FocusOwner.onFieldFocusLost(owner, fe);
	}

}
