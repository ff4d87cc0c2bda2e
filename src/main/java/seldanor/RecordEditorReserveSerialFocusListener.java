/*
 * Forwards focus gained and lost events to RecordEditorDialog's static focus handlers together
 * with the dialog this listener holds.
 */
package seldanor;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class RecordEditorReserveSerialFocusListener extends FocusAdapter {
	final RecordEditorDialog owner;
	RecordEditorReserveSerialFocusListener(RecordEditorDialog owner) {
		this.owner = owner;
	}
	@Override
	public void focusGained(FocusEvent e) {
		RecordEditorDialog.onFieldFocusGained(owner, e);
	}
	@Override
	public void focusLost(FocusEvent e) {
		RecordEditorDialog.onFieldFocusLost(owner, e);
	}
}
