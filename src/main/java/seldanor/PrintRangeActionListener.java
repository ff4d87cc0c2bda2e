/*
 * Action listener that hands each action event, with its owner panel, to the static
 * ChangeOwnerPanel.invokeAction.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintRangeActionListener implements ActionListener {
    final ChangeOwnerPanel owner;

    PrintRangeActionListener(ChangeOwnerPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ChangeOwnerPanel.invokeAction(owner, event);
    }
}
