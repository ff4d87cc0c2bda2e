package seldanor;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusHandler2 extends FocusAdapter
{
	final RecordEditorDialog owner;

	FocusHandler2(RecordEditorDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public void focusGained(FocusEvent e)
	{
		RecordEditorDialog.onFieldFocusGained(owner, e);
	}

	@Override
	public void focusLost(FocusEvent e)
	{
		RecordEditorDialog.onFieldFocusLost(owner, e);
	}
}
