package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards action events to the main window. */
class ForwardingActionListener5 implements ActionListener {

    ForwardingActionListener5(MainWindow owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        MainWindow.dispatchAction(owner, event);
    }

    final MainWindow owner;
}
