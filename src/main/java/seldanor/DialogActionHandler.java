package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogActionHandler implements ActionListener {
    final ActionOwnerDialog owner;
    DialogActionHandler(ActionOwnerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed( final ActionEvent evt ){
        ActionOwnerDialog.invokeButtonAction( owner, evt );
    }
}
