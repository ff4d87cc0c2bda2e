/*
 * An item listener that hands every selection change, with its owning dialog, to
 * SettingsDialog3.onOptionOneChangedFor.
 */
package seldanor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class InputOutputOptionOneListener implements ItemListener {
	final SettingsDialog3 owner;

	InputOutputOptionOneListener(SettingsDialog3 owner) {
		this.owner = owner;
	}

	@Override
	public void itemStateChanged(ItemEvent event) {
		SettingsDialog3.onOptionOneChangedFor(this.owner, event);
	}
}
