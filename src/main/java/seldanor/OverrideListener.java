package seldanor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Passes the toggling of the override option to the session options dialog.
 */
class OverrideListener implements ItemListener {
    final SettingsDialog owner;

    OverrideListener(SettingsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
        SettingsDialog.handleOverrideToggled(owner, event);
    }
}
