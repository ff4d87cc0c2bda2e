/*
 * Handles item state changes by calling SettingsDialog3.onOptionTwoChangedFor with the owner and
 * the event; the owner is its only state.
 */
package seldanor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards UI events to its owner.
 */
class InputOutputOptionTwoListener implements ItemListener {
    final SettingsDialog3 owner;

    InputOutputOptionTwoListener(SettingsDialog3 owner) {
        this.owner =owner;
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
        SettingsDialog3.onOptionTwoChangedFor( owner, event);
    }
}
