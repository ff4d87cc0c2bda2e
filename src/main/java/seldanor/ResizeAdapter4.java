package seldanor;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeAdapter4 extends ComponentAdapter
{

    ResizeAdapter4(GameState gamestate)
    {
        super();
        target = gamestate;
    }

    @Override
    public void componentResized(ComponentEvent componentevent)
    {
        GameState.handleResize(target, componentevent);
    }
    final GameState target;
}
