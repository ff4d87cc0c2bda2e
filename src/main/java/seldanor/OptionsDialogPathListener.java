/*
 * Item listener that passes each selection change to OptionsDialog.onPathChanged together with its
 * dialog.
 */
package seldanor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class OptionsDialogPathListener implements ItemListener
{
	final OptionsDialog owner;

	OptionsDialogPathListener( OptionsDialog owner )
	{
		this.owner = owner;
	}

	@Override
	public void itemStateChanged( ItemEvent event )
	{
		OptionsDialog.onPathChanged( owner, event );
	}

}
