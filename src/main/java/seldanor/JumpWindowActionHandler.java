/*
 * Forwards every action it receives to the static Config.handleAction together with the owning
 * Config instance.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JumpWindowActionHandler implements ActionListener {
    final Config owner;

    JumpWindowActionHandler(Config owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
        Config.handleAction(owner, ev);
    }
}
