package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ParentWindowActionForwarder implements ActionListener {
	final SettingsDialog owner; 

	ParentWindowActionForwarder(SettingsDialog parentwindow) {
        this.owner = parentwindow;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        SettingsDialog.handleOkCancel(owner, actionevent);
    }
}
