package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ControlPanelActionListener implements ActionListener{
    final ColumnSettingsDialog dialog;
    ControlPanelActionListener(ColumnSettingsDialog dialog){
        this.dialog = dialog;
    }
    @Override
    public void actionPerformed(ActionEvent e){
        ColumnSettingsDialog.dispatchAction(dialog, e);
    }
}
