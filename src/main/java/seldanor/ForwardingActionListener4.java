package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListener4 implements ActionListener {
    final SettingsDialog2 owner;

    ForwardingActionListener4(SettingsDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        SettingsDialog2.handleButtonAction(owner, e);
    }
}
