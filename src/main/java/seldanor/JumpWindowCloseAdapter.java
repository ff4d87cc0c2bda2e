/*
 * When the window is about to close, hands the event and the owning Config to
 * Config.onWindowClosing.
 */
package seldanor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class JumpWindowCloseAdapter extends WindowAdapter {

    final Config owner;

    JumpWindowCloseAdapter(Config owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        Config.onWindowClosing(owner, e);
    }
}
