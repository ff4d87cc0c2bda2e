package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Class ResetAction calls applyChanges with false on the owning pixel editor dialog.
 *
 */
class PixelEditorDialogCancelAction extends AbstractAction {

    final PixelEditorDialog owner;

    PixelEditorDialogCancelAction(PixelEditorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        PixelEditorDialog.applyChanges(this.owner, false);
    }

}
