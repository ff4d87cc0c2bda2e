package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EnableAction extends AbstractAction {

    final MainWindow3 target;

    EnableAction(MainWindow3 window3) {
        target = window3;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        target.setActive(true);
    }
}
