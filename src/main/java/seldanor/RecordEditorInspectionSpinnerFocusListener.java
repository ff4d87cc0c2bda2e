/*
 * Sends a field's focus gained and lost events, together with the dialog stored at construction,
 * to RecordEditorDialog.onFieldFocusGained and onFieldFocusLost.
 */
package seldanor;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class RecordEditorInspectionSpinnerFocusListener extends FocusAdapter
{
	final RecordEditorDialog owner;

	RecordEditorInspectionSpinnerFocusListener( RecordEditorDialog owner )
	{
		this.owner = owner;
	}

	@Override
	public void focusGained( FocusEvent e )
	{
		RecordEditorDialog.onFieldFocusGained( owner, e );
	}

	@Override
	public void focusLost( FocusEvent e )
	{
		RecordEditorDialog.onFieldFocusLost( owner, e );
	}

}
