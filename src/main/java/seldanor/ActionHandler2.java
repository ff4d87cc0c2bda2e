package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionHandler2 implements ActionListener {
    final Config owner;

    ActionHandler2(Config owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
        Config.handleAction(owner, ev);
    }
}
