package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrameActionHandler implements ActionListener {
    final ActionOwnerFrame owner;
    FrameActionHandler(ActionOwnerFrame owner) {
        this.owner = owner;
    }
    @Override
    public void actionPerformed(final ActionEvent ae) {
        ActionOwnerFrame.invokeButtonAction(this.owner, ae);
    }
}
