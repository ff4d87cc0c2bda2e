/*
 * Action listener that passes each event, with its owner dialog, to the static
 * PixelEditorDialog.onConfirm.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PixelEditorDialogCancelListener implements ActionListener
{
    final PixelEditorDialog owner;
    
    PixelEditorDialogCancelListener(PixelEditorDialog owner)
    {
        this.owner = owner;
    }
    
    public void actionPerformed(ActionEvent event)
    {
        PixelEditorDialog.onConfirm(owner, event);
    }
}
