/*
 * Item listener that passes every selection change, both selected and deselected, with its dialog
 * to SettingsDialog.handlePersistToggled.
 */
package seldanor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SettingsDialogPersistListener implements ItemListener {
	final SettingsDialog owner;

	SettingsDialogPersistListener(SettingsDialog owner) {
		this.owner = owner;
	}

	@Override
	public void itemStateChanged(ItemEvent event) {
		SettingsDialog.handlePersistToggled(this.owner, event);
	}
}
