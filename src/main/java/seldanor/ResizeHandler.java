/*
 * Forwards each component resize event, along with its Config owner, to the static
 * Config.onComponentResized handler.
 */
package seldanor;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeHandler extends ComponentAdapter {
    final Config owner;

    ResizeHandler(Config owner) {
        this.owner = owner;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        Config.onComponentResized(owner, e);
    }
}
