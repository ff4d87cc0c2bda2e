/*
 * Cancels a FileOpenDialog selection by forwarding false to its confirmSelection entry point.
 */
package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExportFileCancelAction extends AbstractAction {
    final FileOpenDialog owner;

    ExportFileCancelAction(FileOpenDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        FileOpenDialog.forwardConfirmSelection(owner, false);
    }
}
