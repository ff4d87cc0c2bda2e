package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuPanelActionListener implements ActionListener{
    final MovieFrame frame;

    MenuPanelActionListener(MovieFrame frame){
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent e){
        MovieFrame.forwardRoundTime(frame, e);
    }
}
