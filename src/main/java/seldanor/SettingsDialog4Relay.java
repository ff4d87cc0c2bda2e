package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SettingsDialog4Relay implements ActionListener {

    final SettingsDialog4 window;

    SettingsDialog4Relay(SettingsDialog4 window0) {
        super();
        window = window0;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        SettingsDialog4.handleButtonFor(window, event);
    }
}
