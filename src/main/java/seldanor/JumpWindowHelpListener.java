/*
 * Relays each action event from the component it listens to on to Config.handleAction, passing its
 * owner.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JumpWindowHelpListener implements ActionListener {
    final Config owner;

    JumpWindowHelpListener(Config owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Config.handleAction(this.owner, e);
    }
}
