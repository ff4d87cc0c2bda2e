/*
 * Sends each item state change, whether selected or deselected, to Config.handleItem along with
 * the owning Config.
 */
package seldanor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JumpWindowViewListener implements ItemListener
{
    final Config owner;

    JumpWindowViewListener(Config owner)
    {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent event)
    {
        Config.handleItem(owner, event);
    }
}
