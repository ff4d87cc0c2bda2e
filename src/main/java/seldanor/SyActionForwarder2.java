package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SyActionForwarder2 implements ActionListener
{
	final RecordEditorDialog owner;

	SyActionForwarder2( RecordEditorDialog owner )
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed( ActionEvent e )
	{
		RecordEditorDialog.onButtonAction( owner, e );
	}

}
