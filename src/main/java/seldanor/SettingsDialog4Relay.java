package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SettingsDialog4Relay implements ActionListener {

    final SettingsDialog4 owner;

    SettingsDialog4Relay(SettingsDialog4 dialog) {
        super();
        owner = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        SettingsDialog4.handleButtonFor(owner, event);
    }
}
