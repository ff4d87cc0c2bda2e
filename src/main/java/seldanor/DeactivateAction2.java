package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DeactivateAction2 extends AbstractAction {
    final ChangeOwnerPanel owner;
    DeactivateAction2(ChangeOwnerPanel owner) {
        this.owner = owner;
    }
    public void actionPerformed(ActionEvent evt) {
        ChangeOwnerPanel.invokeApplyAndClose(this.owner, false);
    }
}
