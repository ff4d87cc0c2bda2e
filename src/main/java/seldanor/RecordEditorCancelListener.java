/*
 * Sends each action event to RecordEditorDialog.onButtonAction together with the dialog it was
 * constructed with; it keeps no other state.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RecordEditorCancelListener implements ActionListener
{
	final RecordEditorDialog owner;

	RecordEditorCancelListener( RecordEditorDialog owner )
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed( ActionEvent e )
	{
		RecordEditorDialog.onButtonAction( owner, e );
	}

}
