package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionTargetForwarder implements ActionListener {
	final ChangeOwnerPanel owner;

	ActionTargetForwarder(ChangeOwnerPanel actiontarget) {
        this.owner = actiontarget;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        ChangeOwnerPanel.invokeAction(owner, actionevent);
    }
}
