package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionTargetForwarder implements ActionListener {
	final ActionTarget owner;

	ActionTargetForwarder(ActionTarget actiontarget) {
        this.owner = actiontarget;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        ActionTarget.handleAction(owner, actionevent);
    }
}
