package seldanor;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ComponentResizeHandler2 extends ComponentAdapter
{
	final OptionsDialog	target;

	ComponentResizeHandler2(OptionsDialog dialog)
	{
		target = dialog;
	}

	@Override
	public void componentResized(ComponentEvent e)
	{
		OptionsDialog.repack(target, e);
	}

}
