/*
 * Swing action that calls setActive(true) on the MainWindow3 passed at construction whenever
 * fired.
 */
package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EnableAction extends AbstractAction {

    final MainWindow3 owner;

    EnableAction(MainWindow3 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.setActive(true);
    }
}
