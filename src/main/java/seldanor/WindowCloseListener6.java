package seldanor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListener6 extends WindowAdapter {
    final ActionOwnerFrame owner;

    WindowCloseListener6(ActionOwnerFrame actionownerframe) {
        owner = actionownerframe;
    }

    @Override
    public void windowClosing(WindowEvent windowevent) {
        ActionOwnerFrame.invokeWindowClosing(owner, windowevent);
    }
}
