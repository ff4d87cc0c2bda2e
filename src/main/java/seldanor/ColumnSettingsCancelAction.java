/*
 * Action that calls ColumnSettingsDialog.dispatchSave on its dialog with false, whatever the
 * event; the event itself is not passed on.
 */
package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ColumnSettingsCancelAction extends AbstractAction {
    final ColumnSettingsDialog owner;

    ColumnSettingsCancelAction(ColumnSettingsDialog columnSettingsDialog) {
        this.owner = columnSettingsDialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ColumnSettingsDialog.dispatchSave(this.owner, false);
    }
}
