package seldanor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ConfigItemStateListener implements ItemListener
{
    final Config owner;

    ConfigItemStateListener(Config owner)
    {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent event)
    {
        Config.handleItem(owner, event);
    }
}
