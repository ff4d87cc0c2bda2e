/*
 * Item listener that forwards every item event, selection and deselection alike, to
 * SettingsDialog.handleSpinnerToggled with its owning dialog.
 */
package seldanor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SettingsDialogRadioListener implements ItemListener
{
	final SettingsDialog owner;

	SettingsDialogRadioListener( SettingsDialog owner )
	{
		this.owner = owner;
	}

	@Override
	public void itemStateChanged( ItemEvent e )
	{
		SettingsDialog.handleSpinnerToggled( owner, e );
	}

}
