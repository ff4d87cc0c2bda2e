/*
 * Passes each resize event, together with the owning settings dialog, to the static
 * SettingsDialog2.repack.
 */
package seldanor;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * invokes <code>repack()</code>
 */
class ResizeForwarder extends ComponentAdapter
{
	ResizeForwarder(SettingsDialog2 dialog)
	{
		owner=dialog;
	}
	
	final SettingsDialog2 owner;
	
	@Override
	public void componentResized(ComponentEvent e)
	{
		SettingsDialog2.repack(owner, e);
	}
	
}
