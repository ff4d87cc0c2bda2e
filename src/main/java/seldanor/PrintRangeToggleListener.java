package seldanor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards item state changes to the owning panel.
 */
class PrintRangeToggleListener implements ItemListener {
    /**
     * Constructs a new item listener.
     *
     * @param owner Reference to the owning panel.
     */
    PrintRangeToggleListener(ChangeOwnerPanel owner) {
        super();

        this.owner = owner;
    }

    /**
     * Passes the item event to the owning panel.
     *
     * @param itemEvent The item event to be handled.
     */
    @Override
    public void itemStateChanged(ItemEvent itemEvent) {
        ChangeOwnerPanel.invokeRangeToggled(this.owner, itemEvent);
    }

    final ChangeOwnerPanel owner;
}
