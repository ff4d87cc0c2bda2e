/*
 * On each resize of the watched component, calls Config.onComponentResized with the stored owner
 * and the event.
 */
package seldanor;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class JumpWindowResizeAdapter extends ComponentAdapter
{

    JumpWindowResizeAdapter(Config owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void componentResized(ComponentEvent e)
    {
        Config.onComponentResized(owner, e);
    }
    final Config owner;
}
