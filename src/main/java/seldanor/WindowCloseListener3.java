package seldanor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListener3 extends WindowAdapter {

    final StatisticsDialog dialog;

    WindowCloseListener3(StatisticsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void windowClosing(WindowEvent event) {
        StatisticsDialog.windowClosing(dialog, event);
    }
}
