package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This is a class that handles button events in the <tt>OptionsDialog</tt> 
 * dialog.
 */
class ButtonActionListener implements ActionListener {

    /** The owner dialog that processes events. */
    final OptionsDialog buttonPanel;

    /**
     * Constructs an action listener with a given owner.
     * @param owner The owner.
     */
    ButtonActionListener(final OptionsDialog owner) {
            this.buttonPanel	= owner;
    }

    /**
     * The method invoked when a button is pressed -- the event processing is
     * handed to the owner dialog.
     * @param ae The action event.
     */
    @Override
    public void actionPerformed(ActionEvent ae) {
        // The owner is passed explicitly to the static handler, so this listener holds only that
        // reference.
        OptionsDialog.onButton(buttonPanel, ae);
    }
}
