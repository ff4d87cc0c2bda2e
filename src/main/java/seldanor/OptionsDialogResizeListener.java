/*
 * Component adapter that calls OptionsDialog.repack with its dialog on each resize and ignores all
 * other component events.
 */
package seldanor;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class OptionsDialogResizeListener extends ComponentAdapter
{
	final OptionsDialog	target;

	OptionsDialogResizeListener(OptionsDialog dialog)
	{
		target = dialog;
	}

	@Override
	public void componentResized(ComponentEvent e)
	{
		OptionsDialog.repack(target, e);
	}

}
