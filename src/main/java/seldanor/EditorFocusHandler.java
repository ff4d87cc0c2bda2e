package seldanor;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class EditorFocusHandler extends FocusAdapter {
	EditorFocusHandler(OptionsPanel paramOptionsPanel) {
		this.owner = paramOptionsPanel;
	}

	final OptionsPanel owner;

	@Override
	public void focusGained(FocusEvent paramFocusEvent) {
		OptionsPanel.onFocusGained(this.owner, paramFocusEvent);
	}

	@Override
	public void focusLost(FocusEvent paramFocusEvent) {
		OptionsPanel.onFocusLost(this.owner, paramFocusEvent);
	}
}
