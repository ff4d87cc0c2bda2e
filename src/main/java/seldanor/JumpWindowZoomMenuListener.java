/*
 * Delivers each action event to Config.handleAction together with the owning Config, and holds no
 * other state.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JumpWindowZoomMenuListener implements ActionListener {
    final Config owner;
    JumpWindowZoomMenuListener(Config owner){
        this.owner = owner;
    }
    @Override
    public void actionPerformed(ActionEvent e){
        Config.handleAction(owner,e);
    }
}
