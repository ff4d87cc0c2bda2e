package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DeactivateAction2 extends AbstractAction {
    final ActionTarget owner;
    DeactivateAction2(ActionTarget owner) {
        this.owner = owner;
    }
    public void actionPerformed(ActionEvent evt) {
        ActionTarget.invokeApplyAndClose(this.owner, false);
    }
}
