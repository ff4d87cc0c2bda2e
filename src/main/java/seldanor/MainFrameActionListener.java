package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrameActionListener implements ActionListener {
    final Config owner;
    MainFrameActionListener(Config owner){
        this.owner = owner;
    }
    @Override
    public void actionPerformed(ActionEvent e){
        Config.handleAction(owner,e);
    }
}
