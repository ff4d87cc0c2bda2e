package seldanor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class OptionsPanelItemListener implements ItemListener {
    final OptionsPanel panel;

    OptionsPanelItemListener(OptionsPanel panel){
        this.panel = panel;
    }
    @Override
    public void itemStateChanged(ItemEvent e){
        OptionsPanel.onParameterChanged(panel,e);
    }
}
