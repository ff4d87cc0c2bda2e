/*
 * Forwards each focus gain and loss to the matching static handler in RecordEditorDialog, passing
 * the dialog given at construction so the handler knows which editor the event belongs to.
 */
package seldanor;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class RecordFieldFocusListener extends FocusAdapter {
	final RecordEditorDialog owner;
	
	RecordFieldFocusListener(RecordEditorDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void focusGained(FocusEvent event) {
		RecordEditorDialog.onFieldFocusGained(owner, event);
	}
	
	@Override
	public void focusLost(FocusEvent event) {
		RecordEditorDialog.onFieldFocusLost(owner, event);
	}
}
