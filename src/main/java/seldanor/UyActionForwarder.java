package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UyActionForwarder implements ActionListener
{
	final LicenseDialog owner;

	UyActionForwarder( LicenseDialog owner )
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed( ActionEvent e )
	{
		LicenseDialog.onAgreeToggled( owner, e );
	}

}
