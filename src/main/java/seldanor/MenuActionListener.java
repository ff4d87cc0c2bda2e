package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Class that handles action events for the menu.
 */
class MenuActionListener implements ActionListener {

    /** Owner of this listener. */
    final MainWindow owner;

    /**
     * Constructs an action listener for a given owner.
     * @param owner The owner.
     */
    MenuActionListener(MainWindow owner) {
            this.owner = owner;
    }

    /** The method invoked when a menu item is clicked.
     * @param ae The action event.
     */
    @Override
    public void actionPerformed(ActionEvent ae) {
        // Unlike the other forwarders, this calls an instance method on the owner.
        owner.handleAction(ae);
    }
}
