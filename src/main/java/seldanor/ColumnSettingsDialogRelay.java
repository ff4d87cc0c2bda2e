package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColumnSettingsDialogRelay implements ActionListener {

    final ColumnSettingsDialog dialog;

    ColumnSettingsDialogRelay(ColumnSettingsDialog dialog0) {
        super();
        dialog = dialog0;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ColumnSettingsDialog.dispatchButton(dialog, event);
    }
}
