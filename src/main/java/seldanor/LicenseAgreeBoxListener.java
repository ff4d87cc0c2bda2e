/*
 * Sends each action on the agree box to LicenseDialog.onAgreeToggled, which enables the accept
 * button only while the box is ticked.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LicenseAgreeBoxListener implements ActionListener
{
	final LicenseDialog owner;

	LicenseAgreeBoxListener( LicenseDialog owner )
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed( ActionEvent e )
	{
		LicenseDialog.onAgreeToggled( owner, e );
	}

}
