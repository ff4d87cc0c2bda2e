package seldanor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemChangeDelegate implements ItemListener {
	final SettingsDialog owner;

	ItemChangeDelegate(SettingsDialog owner) {
		this.owner = owner;
	}

	@Override
	public void itemStateChanged(ItemEvent event) {
		SettingsDialog.handlePersistToggled(this.owner, event);
	}
}
