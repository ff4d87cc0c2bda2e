package seldanor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards events to the owning panel.
 */
class OptionChangeForwarder implements ItemListener {
    final OptionsPanel owner;

    OptionChangeForwarder(OptionsPanel owner) {
        this.owner =owner;
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
        OptionsPanel.onUnitsChanged( owner, event);
    }
}
