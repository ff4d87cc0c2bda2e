/*
 * Action listener that hands each event and its owner frame to the static
 * ActionOwnerFrame.invokeButtonAction, the same handler the cancel listener uses.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ParameterDialogOkListener implements ActionListener {
    final ActionOwnerFrame owner;
    ParameterDialogOkListener(ActionOwnerFrame owner) {
        this.owner = owner;
    }
    @Override
    public void actionPerformed(final ActionEvent ae) {
        ActionOwnerFrame.invokeButtonAction(this.owner, ae);
    }
}
