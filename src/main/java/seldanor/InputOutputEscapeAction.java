/*
 * A Swing action that, whenever it fires, passes its dialog to SettingsDialog3.closeDialogFor.
 */
package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class InputOutputEscapeAction extends AbstractAction {
    final SettingsDialog3 owner;

    InputOutputEscapeAction(SettingsDialog3 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The event itself is not passed on; only the owner and false are.
        SettingsDialog3.closeDialogFor(owner, false);
    }
}
