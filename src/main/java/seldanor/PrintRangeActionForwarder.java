/*
 * Action listener that forwards each event, together with its owner panel, to the static
 * ChangeOwnerPanel.invokeAction.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintRangeActionForwarder implements ActionListener {
	final ChangeOwnerPanel owner;

	PrintRangeActionForwarder(ChangeOwnerPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ChangeOwnerPanel.invokeAction(owner, e);
    }
}
