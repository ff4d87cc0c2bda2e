package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ParentWindowActionForwarder implements ActionListener {
	final SettingsDialog owner; 

	ParentWindowActionForwarder(SettingsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        SettingsDialog.handleOkCancel(owner, actionevent);
    }
}
