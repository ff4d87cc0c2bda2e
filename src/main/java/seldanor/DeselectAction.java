/*
 * Swing action that, whatever event fires it, passes its owner and false to
 * ActionHandler5.setSelectionFor.
 */
package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DeselectAction extends AbstractAction {
    final ActionHandler5 owner;

    DeselectAction(ActionHandler5 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ActionHandler5.setSelectionFor(this.owner, false);
    }
}
