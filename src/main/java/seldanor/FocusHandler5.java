package seldanor;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusHandler5 extends FocusAdapter
{
	final RecordEditorDialog owner;

	FocusHandler5(RecordEditorDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public void focusGained(FocusEvent fe)
	{
		RecordEditorDialog.onFieldFocusGained(owner, fe);
	}

	@Override
	public void focusLost(FocusEvent fe)
	{
		RecordEditorDialog.onFieldFocusLost(owner, fe);
	}

}
