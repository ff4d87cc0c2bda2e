package seldanor;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class PanelFocusHandler extends FocusAdapter {

	final RecordEditorDialog owner;

	PanelFocusHandler(RecordEditorDialog owner) {
		this.owner = owner;
	}

	@Override
	public void focusGained(FocusEvent paramFocusEvent) {
		RecordEditorDialog.onFieldFocusGained(this.owner, paramFocusEvent);
	}

	@Override
	public void focusLost(FocusEvent paramFocusEvent) {
		RecordEditorDialog.onFieldFocusLost(this.owner, paramFocusEvent);
	}
}
