/*
 * Swing action that, when fired, calls the static ChangeOwnerPanel.invokeApplyAndClose for its
 * owner panel with the flag false.
 */
package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PrintRangeCancelAction extends AbstractAction {
    final ChangeOwnerPanel owner;
    PrintRangeCancelAction(ChangeOwnerPanel owner) {
        this.owner = owner;
    }
    public void actionPerformed(ActionEvent evt) {
        ChangeOwnerPanel.invokeApplyAndClose(this.owner, false);
    }
}
