package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ContextActionListener implements ActionListener
{
    ContextActionListener(PixelEditorDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent ee)
    {
        PixelEditorDialog.onUndo(owner, ee);
    }

    //~ Instance/static variables ..............................................................................

    final PixelEditorDialog owner;
}
