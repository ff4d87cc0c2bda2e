/*
 * Passes each action event from the component it listens to on to
 * RecordEditorDialog.onButtonAction with its owning dialog.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RecordButtonListener implements ActionListener {
    final RecordEditorDialog owner;

    RecordButtonListener(RecordEditorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        RecordEditorDialog.onButtonAction(this.owner, e);
    }
}
