/*
 * Action listener for the path button, handing each action event to OptionsPanel.onPathButton;
 * path focus changes go through DisplayOptionsPathFocusListener instead.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DisplayOptionsPathButtonListener implements ActionListener {
    final OptionsPanel owner;

    DisplayOptionsPathButtonListener(OptionsPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        OptionsPanel.onPathButton(this.owner, e);
    }
}
