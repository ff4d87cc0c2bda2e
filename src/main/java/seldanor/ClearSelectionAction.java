package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ClearSelectionAction extends AbstractAction {
    final ColumnSettingsDialog owner;

    ClearSelectionAction(ColumnSettingsDialog columnSettingsDialog) {
        this.owner = columnSettingsDialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ColumnSettingsDialog.dispatchSave(this.owner, false);
    }
}
