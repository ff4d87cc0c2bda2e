/*
 * Forwards every item state change, both selection and deselection, to the owning
 * DialogController's onChartTypeToggled, the handler the pie radio listener also calls.
 */
package seldanor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class LogbookChartsBarRadioListener implements ItemListener
{
    final DialogController owner;

    LogbookChartsBarRadioListener(DialogController owner)
    {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent event)
    {
        owner.onChartTypeToggled(event);
    }
}
