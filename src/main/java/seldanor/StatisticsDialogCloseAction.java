/*
 * Action that closes its StatisticsDialog by handing it to StatisticsDialog.close whenever it is
 * performed, ignoring the event itself.
 */
package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class StatisticsDialogCloseAction extends AbstractAction {

    final StatisticsDialog target;

    StatisticsDialogCloseAction(StatisticsDialog dialog) {
        target = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        StatisticsDialog.close(target);
    }
}
