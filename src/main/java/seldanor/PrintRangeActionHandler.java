/*
 * Action listener that passes every event and its owner panel to the static
 * ChangeOwnerPanel.invokeAction; it keeps no other state.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintRangeActionHandler implements ActionListener {
    final ChangeOwnerPanel owner;
    PrintRangeActionHandler(final ChangeOwnerPanel owner) {
        this.owner = owner;
    }
    public void actionPerformed( final ActionEvent evt ){
        ChangeOwnerPanel.invokeAction(this.owner, evt);
    }
}
