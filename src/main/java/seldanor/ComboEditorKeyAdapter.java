package seldanor;

import java.awt.event.KeyAdapter;

// Key adapter without handlers of its own.
class ComboEditorKeyAdapter extends KeyAdapter
{

    ComboEditorKeyAdapter()
    {
        super();
    }
}
