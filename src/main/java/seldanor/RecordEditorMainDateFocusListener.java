/*
 * Relays both focus events to RecordEditorDialog.onFieldFocusGained and onFieldFocusLost, each
 * call carrying the dialog this listener was created for.
 */
package seldanor;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class RecordEditorMainDateFocusListener extends FocusAdapter {

	final RecordEditorDialog owner;

	RecordEditorMainDateFocusListener(RecordEditorDialog owner) {
		this.owner = owner;
	}

	@Override
	public void focusGained(FocusEvent event) {
		RecordEditorDialog.onFieldFocusGained(this.owner, event);
	}

	@Override
	public void focusLost(FocusEvent event) {
		RecordEditorDialog.onFieldFocusLost(this.owner, event);
	}
}
