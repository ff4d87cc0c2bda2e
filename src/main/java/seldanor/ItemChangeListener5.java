package seldanor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemChangeListener5 implements ItemListener
{
    final SettingsDialog4 owner;
    
    ItemChangeListener5(SettingsDialog4 owner)
    {
        this.owner = owner;
    }
    
    public void itemStateChanged(ItemEvent event)
    {
        SettingsDialog4.onItemChangedFor(owner, event);
    }
}
