package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColumnSettingsDialogRelay implements ActionListener {

    final ColumnSettingsDialog dialog;

    ColumnSettingsDialogRelay(ColumnSettingsDialog owner) {
        super();
        dialog = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ColumnSettingsDialog.dispatchButton(dialog, event);
    }
}
