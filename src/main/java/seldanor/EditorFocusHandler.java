package seldanor;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class EditorFocusHandler extends FocusAdapter {
	EditorFocusHandler(OptionsPanel owner) {
		this.owner = owner;
	}

	final OptionsPanel owner;

	@Override
	public void focusGained(FocusEvent paramFocusEvent) {
		OptionsPanel.onFontNameFocusGained(this.owner, paramFocusEvent);
	}

	@Override
	public void focusLost(FocusEvent paramFocusEvent) {
		OptionsPanel.onFontNameFocusLost(this.owner, paramFocusEvent);
	}
}
