package seldanor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards item state changes to the application-wide context.
 */
class JumpWindowItemListener implements ItemListener {
    final Config owner;

    /**
     * Constructs a new item listener instance.
     *
     * @param owner The calling application context.
     */
    JumpWindowItemListener(Config owner) {
        super();
        this.owner = owner;
    }

    /**
     * Passes the item event to the owning context.
     *
     * @param itemEvent Indicates that the selected item has changed.
     */
    @Override
    public void itemStateChanged(ItemEvent itemEvent) {
        Config.handleItem(owner, itemEvent);
    }
}
