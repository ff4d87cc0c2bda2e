/*
 * Hands focus gained and lost events to RecordEditorDialog's static focus handlers, passing the
 * dialog stored when this listener was made.
 */
package seldanor;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class RecordEditorMainSerialFocusListener extends FocusAdapter {
	final RecordEditorDialog dialog;

	RecordEditorMainSerialFocusListener(RecordEditorDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void focusGained(FocusEvent e) {
		RecordEditorDialog.onFieldFocusGained(this.dialog, e);
	}

	@Override
	public void focusLost(FocusEvent e) {
		RecordEditorDialog.onFieldFocusLost(this.dialog, e);
	}
}
