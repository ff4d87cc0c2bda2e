/*
 * Item listener that passes every state change, selection and deselection alike, to
 * SettingsDialog4.onItemChangedFor with its dialog.
 */
package seldanor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class MemoryReadFileCheckListener implements ItemListener
{
    final SettingsDialog4 owner;
    
    MemoryReadFileCheckListener(SettingsDialog4 owner)
    {
        this.owner = owner;
    }
    
    public void itemStateChanged(ItemEvent event)
    {
        SettingsDialog4.onItemChangedFor(owner, event);
    }
}
