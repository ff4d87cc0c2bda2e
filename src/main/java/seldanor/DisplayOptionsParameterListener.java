/*
 * Item listener for the parameter choice: every item state change, selecting or deselecting, goes
 * with its event to OptionsPanel.onParameterChanged.
 */
package seldanor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DisplayOptionsParameterListener implements ItemListener {
    final OptionsPanel panel;

    DisplayOptionsParameterListener(OptionsPanel panel){
        this.panel = panel;
    }
    @Override
    public void itemStateChanged(ItemEvent e){
        OptionsPanel.onParameterChanged(panel,e);
    }
}
