/*
 * Moves the column table's selection to the column under the scrollbar's current value once a
 * track adjustment settles, keeping the selected row.
 */
package seldanor;

import java.awt.Point;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * Keeps the selected column of the column table in step with the scrollbar while it is dragged.
 */
class TableScrollListener implements AdjustmentListener {
    final ColumnTablePanel panel;
    Point scrollPoint = new Point(0,0);

    TableScrollListener(ColumnTablePanel panel){
        this.panel = panel;

    }

    @Override
    public void adjustmentValueChanged(AdjustmentEvent e) {
        try {

            // Intermediate drag events and non-TRACK adjustments, such as unit or block steps, are
            // ignored.
            if (e.getValueIsAdjusting()||(e.getAdjustmentType()!= AdjustmentEvent.TRACK)) return;

            // Only x is set, and y stays 0; a value of 250 therefore picks the column that covers
            // x = 250.
            scrollPoint.x = e.getValue();
            // The selection changes only when the column differs, and changeSelection with both
            // flags false replaces the selection rather than toggling or extending it.
            if(ColumnTablePanel.accessTable(panel).getSelectedColumn()!=ColumnTablePanel.accessTable(panel).columnAtPoint(scrollPoint))
                ColumnTablePanel.accessTable(panel).changeSelection(ColumnTablePanel.accessTable(panel).getSelectedRow(), ColumnTablePanel.accessTable(panel).columnAtPoint(scrollPoint), false, false);

        } catch(RuntimeException re){throw re;}
    }
}
