package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionHandler implements ActionListener
{
	final RecordEditorDialog owner;

	ActionHandler(RecordEditorDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		RecordEditorDialog.onEditStarted(owner, e);
	}
}
