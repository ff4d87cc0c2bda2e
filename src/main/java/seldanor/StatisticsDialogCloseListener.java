/*
 * Passes each window-closing event of its StatisticsDialog to StatisticsDialog.windowClosing,
 * together with that dialog; other window events do nothing here.
 */
package seldanor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class StatisticsDialogCloseListener extends WindowAdapter {

    final StatisticsDialog dialog;

    StatisticsDialogCloseListener(StatisticsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void windowClosing(WindowEvent event) {
        StatisticsDialog.windowClosing(dialog, event);
    }
}
