package seldanor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * The class that forwards item events to its <tt>SettingsDialog</tt> owner.
 */
class SettingsDialogTableToggleListener implements ItemListener {

    /** Owner of listener. */
    final SettingsDialog owner;

    /**
     * Constructs an item listener with a given owner.
     * @param owner The owner.
     */
    SettingsDialogTableToggleListener(final SettingsDialog owner) {
        this.owner = owner;
    }

    /**
     * The method that is invoked when an item is toggled -- the
     * event processing is handed to the owner.
     * @param ie The item event.
     */
    @Override
    public void itemStateChanged(final ItemEvent ie) {
        // The owner is passed explicitly to the static handler, so this listener holds only that
        // reference.
        SettingsDialog.handleTableToggled(owner, ie);
    }
}
