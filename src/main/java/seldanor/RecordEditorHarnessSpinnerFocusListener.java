/*
 * Forwards both focus events of an editor component to RecordEditorDialog.onFieldFocusGained and
 * onFieldFocusLost, passing the dialog given at construction; it holds nothing but that reference
 * and adds no logic of its own.
 */
package seldanor;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class RecordEditorHarnessSpinnerFocusListener extends FocusAdapter {

	final RecordEditorDialog recordEditorDialog;

	RecordEditorHarnessSpinnerFocusListener(RecordEditorDialog recordEditorDialog) {
		super();
		this.recordEditorDialog = recordEditorDialog;
	}

	@Override
	public void focusGained(FocusEvent focusevent) {
		RecordEditorDialog.onFieldFocusGained(recordEditorDialog, focusevent);
	}

	@Override
	public void focusLost(FocusEvent focusevent) {
		RecordEditorDialog.onFieldFocusLost(recordEditorDialog, focusevent);
	}
}
