/*
 * Action listener that forwards every action event, together with its owning Config, to the static
 * Config.handleAction.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WindowActionListener implements ActionListener {
    final Config owner;

    WindowActionListener(Config owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        Config.handleAction(owner, event);
    }
}
