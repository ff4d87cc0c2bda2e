/*
 * Item listener for the hourly speed choice: both selection and deselection events reach
 * OptionsPanel.onHourlyChanged, with the event unchanged.
 */
package seldanor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DisplayOptionsHourlyListener implements ItemListener {

    final OptionsPanel panel;

    DisplayOptionsHourlyListener(OptionsPanel panel) {
        this.panel = panel;
    }

    @Override // java.awt.event.ItemListener
    public void itemStateChanged(ItemEvent itemEvent) {
        OptionsPanel.onHourlyChanged(this.panel, itemEvent);
    }
}
