/*
 * Forwards each action event it receives, unchanged, to the owning ConnectionDialog's
 * onButtonAction handler.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConnectionButtonActionListener implements ActionListener {
    /**
     * Fixed at construction; every event goes to this dialog.
     */
    final ConnectionDialog owner;

    ConnectionButtonActionListener(ConnectionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.onButtonAction(event);
    }
}
