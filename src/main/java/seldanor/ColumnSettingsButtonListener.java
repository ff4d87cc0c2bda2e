/*
 * Forwards button action events to ColumnSettingsDialog.dispatchButton, which decides what each
 * button does; the listener keeps no state beyond its dialog.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColumnSettingsButtonListener implements ActionListener {

    final ColumnSettingsDialog dialog;

    ColumnSettingsButtonListener(ColumnSettingsDialog owner) {
        super();
        dialog = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ColumnSettingsDialog.dispatchButton(dialog, event);
    }
}
