package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrameActionListener implements ActionListener {
    final Config config;
    MainFrameActionListener(Config t){
        this.config = t;
    }
    @Override
    public void actionPerformed(ActionEvent e){
        Config.handleAction(config,e);
    }
}
