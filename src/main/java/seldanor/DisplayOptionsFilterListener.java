package seldanor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * The class that forwards item events to its <tt>OptionsPanel</tt> owner.
 */
class DisplayOptionsFilterListener implements ItemListener {

    /** The owner panel that processes events. */
    final OptionsPanel owner;
    
    /**
     * Constructs an item listener with a given owner.
     * @param owner The owner panel.
     */
    DisplayOptionsFilterListener(final OptionsPanel owner) {
            this.owner = owner;
    }

    /**
     * The method that is invoked when an item is toggled on/off -- the event
     * processing is handed to the owner panel.
     * @param ie The item event.
     */
    @Override
    public void itemStateChanged(final ItemEvent ie) {
        // This runs for both selection and deselection, and the owner must tell them apart from
        // the event.
        OptionsPanel.onFilterChanged(owner, ie);
    }
}
