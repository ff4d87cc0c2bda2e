/*
 * Passes each action event to RecordEditorDialog.onEditStarted together with the dialog given at
 * construction.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RecordEditorAadActionListener implements ActionListener
{
	final RecordEditorDialog owner;

	RecordEditorAadActionListener(RecordEditorDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		RecordEditorDialog.onEditStarted(owner, e);
	}
}
