package seldanor;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ComponentResizeHandler2 extends ComponentAdapter
{
	final OptionsDialog	target;

	ComponentResizeHandler2(OptionsDialog dlg)
	{
		target = dlg;
	}

	@Override
	public void componentResized(ComponentEvent ce)
	{
		OptionsDialog.repack(target, ce);
	}

}
