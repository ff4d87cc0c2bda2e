package seldanor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemChangeListener implements ItemListener {

    final OptionsPanel panel;

    ItemChangeListener(OptionsPanel panel) {
        this.panel = panel;
    }

    @Override // java.awt.event.ItemListener
    public void itemStateChanged(ItemEvent itemEvent) {
        OptionsPanel.onHourlyChanged(this.panel, itemEvent);
    }
}
