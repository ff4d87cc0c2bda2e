/*
 * Passes each action event, with the Config it was built with, to Config.handleAction, and keeps
 * no state of its own.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JumpWindowActionForwarder implements ActionListener {
    final Config owner;
    JumpWindowActionForwarder(final Config owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent actionEvent) {
        Config.handleAction(this.owner, actionEvent);
    }
}
