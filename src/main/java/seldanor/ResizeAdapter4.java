package seldanor;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeAdapter4 extends ComponentAdapter
{

    ResizeAdapter4(Config gamestate)
    {
        super();
        target = gamestate;
    }

    @Override
    public void componentResized(ComponentEvent componentevent)
    {
        Config.onComponentResized(target, componentevent);
    }
    final Config target;
}
