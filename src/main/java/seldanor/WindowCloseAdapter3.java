package seldanor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseAdapter3 extends WindowAdapter {

    final Config config;

    WindowCloseAdapter3(Config settings) {
        super();
        config = settings;
    }

    @Override
    public void windowClosing(WindowEvent windowevent) {
        Config.onWindowClosing(config, windowevent);
    }
}
