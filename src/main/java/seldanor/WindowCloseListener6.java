package seldanor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListener6 extends WindowAdapter {
    final ActionOwnerFrame owner;

    WindowCloseListener6(ActionOwnerFrame dialog) {
        owner = dialog;
    }

    @Override
    public void windowClosing(WindowEvent event) {
        ActionOwnerFrame.invokeWindowClosing(owner, event);
    }
}
