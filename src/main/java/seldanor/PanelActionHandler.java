package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelActionHandler implements ActionListener {
    final ChangeOwnerPanel owner;
    PanelActionHandler(final ChangeOwnerPanel owner) {
        this.owner = owner;
    }
    public void actionPerformed( final ActionEvent evt ){
        ChangeOwnerPanel.invokeAction(this.owner, evt);
    }
}
