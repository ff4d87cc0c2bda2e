/*
 * Passes focus gained and lost events to RecordEditorDialog's static handlers with the stored
 * dialog.
 */
package seldanor;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus changes to the owning dialog.
 */
class RecordEditorInspectionDateFocusListener extends FocusAdapter {
	final RecordEditorDialog	handler;

	RecordEditorInspectionDateFocusListener(RecordEditorDialog handler) {
		this.handler = handler;
	}

	public void focusGained(FocusEvent e) {
		RecordEditorDialog.onFieldFocusGained(handler, e);
	}

	public void focusLost(FocusEvent e) {
		RecordEditorDialog.onFieldFocusLost(handler, e);
	}
}
