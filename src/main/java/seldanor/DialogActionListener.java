package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the {@link ConnectionDialog#onTypeChanged} method of the owning dialog.
 */
class DialogActionListener implements ActionListener {
    final ConnectionDialog owner;

    /**
     * Constructs a new action listener.
     *
     * @param owner Reference to the owning dialog.
     */
    DialogActionListener(ConnectionDialog owner) {
        super();
        this.owner = owner;
    }

    /**
     * Passes the action event to the owning dialog.
     *
     * @param actionEvent Carries information about the action to process.
     */
    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        owner.onTypeChanged(actionEvent);
    }
}
