package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ToggleAction2 extends AbstractAction {
    final FileOpenDialog owner;

    ToggleAction2(FileOpenDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        FileOpenDialog.forwardConfirmSelection(owner, false);
    }
}
