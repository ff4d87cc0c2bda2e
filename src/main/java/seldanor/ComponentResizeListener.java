/*
 * Forwards each resize of the watched component, with its event, to MainWindow2's static handler
 * for the owning window.
 */
package seldanor;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ComponentResizeListener extends ComponentAdapter {
    final MainWindow2 owner;

    ComponentResizeListener(MainWindow2 owner) {
        this.owner = owner;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        MainWindow2.handleComponentEvent(this.owner, e);
    }
}
