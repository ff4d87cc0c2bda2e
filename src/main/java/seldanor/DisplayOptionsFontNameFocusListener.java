/*
 * Focus listener for the font name input: gaining focus goes to OptionsPanel.onFontNameFocusGained
 * and losing it to onFontNameFocusLost, each with the event unchanged.
 */
package seldanor;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DisplayOptionsFontNameFocusListener extends FocusAdapter {
	DisplayOptionsFontNameFocusListener(OptionsPanel owner) {
		this.owner = owner;
	}

	final OptionsPanel owner;

	@Override
	public void focusGained(FocusEvent event) {
		OptionsPanel.onFontNameFocusGained(this.owner, event);
	}

	@Override
	public void focusLost(FocusEvent event) {
		OptionsPanel.onFontNameFocusLost(this.owner, event);
	}
}
