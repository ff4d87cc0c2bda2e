package seldanor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Class MainWindowTreeButtonListener forwards change events to be handled by the owning main window
 *
 */

class MainWindowTreeButtonListener implements ChangeListener {

    final MainWindow owner;

    MainWindowTreeButtonListener(MainWindow owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        MainWindow.onTreeToggled(this.owner, e);
    }

}
