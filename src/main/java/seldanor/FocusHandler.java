package seldanor;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusHandler extends FocusAdapter {
	final RecordEditorDialog owner;
	FocusHandler(RecordEditorDialog owner) {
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
