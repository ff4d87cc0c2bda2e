package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelActionListener3 implements ActionListener {
    final DialogController owner;

    PanelActionListener3(DialogController owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.onCategoryChanged(event);
    }
}
