package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionTargetForwarder implements ActionListener {
	final ChangeOwnerPanel owner;

	ActionTargetForwarder(ChangeOwnerPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ChangeOwnerPanel.invokeAction(owner, e);
    }
}
