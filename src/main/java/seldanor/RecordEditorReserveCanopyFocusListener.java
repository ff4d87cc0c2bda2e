/*
 * Relays focus gained and lost events of an editor field to RecordEditorDialog's static handlers,
 * handing over the dialog kept from construction.
 */
package seldanor;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class RecordEditorReserveCanopyFocusListener extends FocusAdapter {
	final RecordEditorDialog owner;

	RecordEditorReserveCanopyFocusListener(RecordEditorDialog owner) {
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
