package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolPanelActionListener implements ActionListener{
    final SliderPanel slider;
    ToolPanelActionListener(SliderPanel s){
        this.slider = s;
    }
    @Override
    public void actionPerformed(ActionEvent e){
        SliderPanel.handleAction(slider,e);
    }
}
