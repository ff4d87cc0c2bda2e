/*
 * Item listener for the imperial units choice. It shares OptionsPanel.onUnitsChanged with the
 * metric listener, so that handler receives events from both controls.
 */
package seldanor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards events to the owning panel.
 */
class DisplayOptionsImperialListener implements ItemListener {
    final OptionsPanel owner;

    DisplayOptionsImperialListener(OptionsPanel owner) {
        this.owner =owner;
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
        OptionsPanel.onUnitsChanged( owner, event);
    }
}
