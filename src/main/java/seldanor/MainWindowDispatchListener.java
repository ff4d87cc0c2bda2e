/*
 * Passes each action event, together with the main window it was built with, to
 * MainWindow.dispatchAction, which decides what the event does.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards action events to the main window. */
class MainWindowDispatchListener implements ActionListener {

    MainWindowDispatchListener(MainWindow owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        MainWindow.dispatchAction(owner, event);
    }

    final MainWindow owner;
}
