/*
 * Forwards each tab change event to AboutDialog.handleTabChanged, together with the dialog this
 * listener was created for.
 */
package seldanor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class AboutDialogTabListener implements ChangeListener
{
	final AboutDialog owner;

	AboutDialogTabListener(AboutDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public void stateChanged(ChangeEvent ce)
	{
		AboutDialog.handleTabChanged(owner, ce);
	}

}
