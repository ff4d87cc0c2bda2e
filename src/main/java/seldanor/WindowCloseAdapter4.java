package seldanor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseAdapter4 extends WindowAdapter {
    final Config owner;

    WindowCloseAdapter4(Config owner) {
        this.owner = owner;
    }

    @Override
    public void windowClosing(WindowEvent event) {
        Config.trackViewWindow = null;
        Config.trackViewItem(owner).setSelected(false);
    }
}
