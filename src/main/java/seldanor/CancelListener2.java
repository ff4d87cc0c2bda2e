package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener2 implements ActionListener
{
    final PixelEditorDialog owner;
    
    CancelListener2(PixelEditorDialog owner)
    {
        this.owner = owner;
    }
    
    public void actionPerformed(ActionEvent event)
    {
        PixelEditorDialog.onConfirm(owner, event);
    }
}
