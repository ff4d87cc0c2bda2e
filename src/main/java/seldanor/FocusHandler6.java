package seldanor;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusHandler6 extends FocusAdapter {
	final RecordEditorDialog owner;
	FocusHandler6(RecordEditorDialog owner) {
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
