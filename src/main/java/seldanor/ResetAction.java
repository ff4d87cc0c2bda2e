/*
 * Action that, whenever it fires, calls SettingsDialog.apply with false for the dialog it was
 * built for.
 */
package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ResetAction extends AbstractAction {
    final SettingsDialog owner;

    ResetAction(SettingsDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
        SettingsDialog.apply(owner, false);
    }
}
