package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A simple class that forwards toolbar button actions to its owner.
 */
class JumpWindowZoomButtonListener implements ActionListener {

    /** Owner window. */
    final Config owner;

    /**
     * Constructs an action listener with a given owner.
     */
    JumpWindowZoomButtonListener(final Config owner) {
        this.owner = owner;
    }

    /**
     * The method invoked when a toolbar button is pressed. The actual event
     * processing is handed to the owner.
     * @param ae The action event.
     */
    @Override
    public void actionPerformed(ActionEvent ae) {
        // The owner is passed explicitly to the static handler, and this listener keeps no other
        // state.
        Config.handleAction(owner, ae);
    }
}
