package seldanor;

import javax.swing.JTable;

/**
 * Copies the jump table's selection into {@link JumpSelectionController#selectedRows}
 * (logbook indices) and {@link JumpSelectionController#selectedItems} (null when nothing is
 * selected), and announces the first selected jump under {@link #SELECTED_JUMP}.
 */
class SelectionUpdateTask implements Runnable {
    /** Registry property fired with the first selected jump (or null). */
    static final String SELECTED_JUMP = "selectedJump";

    final ListSelectionRelay owner;

    SelectionUpdateTask(ListSelectionRelay owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        JTable table = ColumnTablePanel.getInstance().getTable();
        LogbookModel model = LogbookModel.getInstance();
        int[] rows = table.getSelectedRows();
        int[] indices = new int[rows.length];
        Jump[] items = new Jump[rows.length];
        for (int i = 0; i < rows.length; i++) {
            indices[i] = model.fromViewRow(table.convertRowIndexToModel(rows[i]));
            items[i] = indices[i] == -1 ? null : model.getJump(indices[i]);
        }
        JumpSelectionController.selectedRows = indices;
        JumpSelectionController.selectedItems = items.length == 0 ? null : items;
        PropertyChangeRegistry.getInstance().firePropertyChange(owner.owner, SELECTED_JUMP,
                items.length == 0 ? null : items[0]);
    }
}
