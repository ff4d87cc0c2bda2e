package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;

/**
 * A class that forwards the profile data of the selected jump to the view of
 * its <tt>WorldWindJumpListener</tt>.
 */
class SelectionActionListener implements ActionListener {

    /** The <tt>WorldWindJumpListener</tt> that processes event. */
    final WorldWindJumpListener controller;

    /**
     * Constructs an action listener with a given owner.
     * @param owner The owner.
     */
    SelectionActionListener(final WorldWindJumpListener owner) {
            this.controller	= owner;
    }

    /**
     * The method that processes an event.
     * @param ae The action event.
     */
    @Override
    public void actionPerformed(final ActionEvent ae) {
        // The event comes from the controller's source, not from ae. Its new value must be a Jump,
        // or the casts fail. A null value fails at getProfile.
        PropertyChangeEvent pce = controller.dispatcher.getEvent();
        Jump jump = (Jump)pce.getNewValue();

        if (jump.getProfile() instanceof SplineTrack) {
            ((SplineTrack)jump.getProfile()).compute(false);
            controller.panel.drawTrack(((SplineTrack)jump.getProfile()).getPoints(),
                                         ((SplineTrack)jump.getProfile()).getGroundElevation(),
                                         jump.getFreeFallTime(), jump.getCanopyTime());
        }
        else {
            // Other profile types clear the selection with null segments and zero times.
            controller.panel.drawTrack(null, 0.0, 0, 0);
        }
    }
}
