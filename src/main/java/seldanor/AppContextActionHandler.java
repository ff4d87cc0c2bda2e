package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AppContextActionHandler implements ActionListener {
    final AppContext owner;
    AppContextActionHandler(final AppContext owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent actionEvent) {
        AppContext.handleAction(this.owner, actionEvent);
    }
}
