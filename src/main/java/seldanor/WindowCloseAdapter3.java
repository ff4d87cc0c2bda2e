package seldanor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseAdapter3 extends WindowAdapter {

    final Config owner;

    WindowCloseAdapter3(Config owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        Config.onWindowClosing(owner, e);
    }
}
