/*
 * Action listener that forwards each event, together with its owner dialog, to the static
 * PixelEditorDialog.onUndo; it keeps no other state.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PixelEditorDialogUndoListener implements ActionListener
{
    PixelEditorDialogUndoListener(PixelEditorDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        PixelEditorDialog.onUndo(owner, e);
    }

    //~ Instance/static variables ..............................................................................

    final PixelEditorDialog owner;
}
