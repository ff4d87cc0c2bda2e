package seldanor;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;

/** Esc closes the window as its close button does: the window gets a window-closing event. */
class EscapeKeyAction extends AbstractAction {

    final Window owner;

    EscapeKeyAction(Window owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.dispatchEvent(new WindowEvent(owner, WindowEvent.WINDOW_CLOSING));
    }
}
