package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class TriggerAction extends AbstractAction {

    final StatisticsDialog target;

    TriggerAction(StatisticsDialog dialog) {
        target = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        StatisticsDialog.close(target);
    }
}
