/*
 * Forwards the window's closing event to the static ActionHandler5.onWindowClosing, together with
 * the handler this adapter was built with.
 */
package seldanor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SelectionDialogCloseAdapter extends WindowAdapter
{
	final ActionHandler5 owner;

	SelectionDialogCloseAdapter( ActionHandler5 owner )
	{
		this.owner = owner;
	}

	@Override
	public void windowClosing( WindowEvent event )
	{
		ActionHandler5.onWindowClosing( owner, event );
	}

}
