/*
 * Passes each resize of the component it watches, with its StatisticsDialog, to
 * StatisticsDialog.componentResized; moves, shows and hides do nothing here.
 */
package seldanor;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class StatisticsDialogResizeAdapter extends ComponentAdapter {
    final StatisticsDialog host;

    StatisticsDialogResizeAdapter(StatisticsDialog host) {
        this.host = host;
    }

    @Override
    public void componentResized(ComponentEvent event) {
        StatisticsDialog.componentResized(host, event);
    }
}
