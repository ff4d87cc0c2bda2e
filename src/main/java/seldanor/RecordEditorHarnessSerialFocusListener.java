/*
 * Relays a field's focus events to RecordEditorDialog's static focus handlers with the stored
 * dialog.
 */
package seldanor;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class RecordEditorHarnessSerialFocusListener extends FocusAdapter {
	final RecordEditorDialog owner;
	RecordEditorHarnessSerialFocusListener(RecordEditorDialog owner) {
		super();
		this.owner = owner;
	}

	public void focusGained(FocusEvent focusevent) {
		RecordEditorDialog.onFieldFocusGained(owner, focusevent);
	}

	public void focusLost(FocusEvent focusevent) {
		RecordEditorDialog.onFieldFocusLost(owner, focusevent);
	}
}
