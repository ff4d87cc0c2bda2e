package seldanor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ChartOptionsToggleListener implements ItemListener
{
    final ChartOptionsDialog owner;

    ChartOptionsToggleListener(ChartOptionsDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent event)
    {
        ChartOptionsDialog.forwardPrimaryToggle(owner, event);
    }
}
