package seldanor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ChartOptionsToggleListener implements ItemListener
{
    final DialogController owner;

    ChartOptionsToggleListener(DialogController owner)
    {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent event)
    {
        owner.onChartTypeToggled(event);
    }
}
