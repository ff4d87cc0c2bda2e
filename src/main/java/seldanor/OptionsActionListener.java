package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionsActionListener implements ActionListener {
    final OptionsPanel owner;

    OptionsActionListener(OptionsPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        OptionsPanel.onPathButton(this.owner, e);
    }
}
