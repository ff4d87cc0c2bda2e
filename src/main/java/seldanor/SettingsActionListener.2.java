package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SettingsActionListener implements ActionListener {
    final PrintRangeDialog owner;

    SettingsActionListener(PrintRangeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        PrintRangeDialog.invokeAction(owner, event);
    }
}
