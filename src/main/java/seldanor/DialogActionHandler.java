/*
 * Adapts Swing action events to the owning ConnectionDialog, passing each event unchanged to its
 * onButtonAction method.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogActionHandler implements ActionListener {
    final ConnectionDialog owner;
    DialogActionHandler(ConnectionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed( final ActionEvent evt ){
        owner.onButtonAction( evt );
    }
}
