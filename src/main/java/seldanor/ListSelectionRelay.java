package seldanor;

import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ListSelectionRelay implements ListSelectionListener {

    final JumpSelectionController owner;

    ListSelectionRelay(JumpSelectionController owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void valueChanged(ListSelectionEvent event) {
        // Events sent while the selection is still adjusting are skipped, so one task is queued
        // per finished selection.
        if (!event.getValueIsAdjusting()) {
            SwingUtilities.invokeLater(new SelectionUpdateTask(this));
        }
    }
}
