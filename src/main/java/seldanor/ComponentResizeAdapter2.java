package seldanor;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ComponentResizeAdapter2 extends ComponentAdapter {
    final StatisticsDialog host;

    ComponentResizeAdapter2(StatisticsDialog host) {
        this.host = host;
    }

    @Override
    public void componentResized(ComponentEvent event) {
        StatisticsDialog.componentResized(host, event);
    }
}
