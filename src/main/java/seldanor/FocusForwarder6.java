package seldanor;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusForwarder6 extends FocusAdapter {
	final RecordEditorDialog owner;

	FocusForwarder6(RecordEditorDialog owner) {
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
