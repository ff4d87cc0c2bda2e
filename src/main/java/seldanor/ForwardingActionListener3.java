package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListener3 implements ActionListener {

    final SettingsDialog2 target;

    ForwardingActionListener3(SettingsDialog2 dialog) {
        target = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        SettingsDialog2.handleButtonAction(target, event);
    }
}
