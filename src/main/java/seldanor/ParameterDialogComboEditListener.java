package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the owning frame.
 */
class ParameterDialogComboEditListener implements ActionListener {
    final ActionOwnerFrame owner;

    /**
     * Constructs a new listener of action events.
     *
     * @param owner Reference to the owning frame.
     */
    ParameterDialogComboEditListener(ActionOwnerFrame owner) {
        super();
        this.owner = owner;
    }

    /**
     * Passes the action event to the owning frame.
     *
     * @param actionEvent Carries information about the action to process.
     */
    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        ActionOwnerFrame.invokeComboEdited(this.owner, actionEvent);
    }
}
