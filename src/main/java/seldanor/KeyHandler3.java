package seldanor;

import java.awt.event.KeyAdapter;

// Key adapter without handlers of its own.
class KeyHandler3 extends KeyAdapter
{

    KeyHandler3()
    {
        super();
    }
}
