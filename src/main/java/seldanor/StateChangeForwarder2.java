package seldanor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Class StateChangeForwarder2 forwards change events to be handled by the owning main window
 *
 */

class StateChangeForwarder2 implements ChangeListener {

    final MainWindow owner;

    StateChangeForwarder2(MainWindow owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        MainWindow.onTreeToggled(this.owner, e);
    }

}
