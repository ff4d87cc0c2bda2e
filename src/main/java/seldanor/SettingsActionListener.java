package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SettingsActionListener implements ActionListener {
    final SettingsDialog owner;

    SettingsActionListener(SettingsDialog settingsDialog) {
        this.owner = settingsDialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        SettingsDialog.handleOptionEAction(this.owner, e);
    }
}
