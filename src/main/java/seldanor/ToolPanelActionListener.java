/*
 * Forwards every action event to SliderPanel.handleAction together with the SliderPanel it was
 * created for.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolPanelActionListener implements ActionListener{
    final SliderPanel owner;
    ToolPanelActionListener(SliderPanel owner){
        this.owner = owner;
    }
    @Override
    public void actionPerformed(ActionEvent e){
        SliderPanel.handleAction(owner,e);
    }
}
