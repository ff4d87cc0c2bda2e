/*
 * Sends every action event it receives, with its ColumnSettingsDialog, to the static
 * dispatchAction; the dialog field is its only state.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColumnSettingsValueComboListener implements ActionListener{
    final ColumnSettingsDialog dialog;
    ColumnSettingsValueComboListener(ColumnSettingsDialog dialog){
        this.dialog = dialog;
    }
    @Override
    public void actionPerformed(ActionEvent e){
        ColumnSettingsDialog.dispatchAction(dialog, e);
    }
}
