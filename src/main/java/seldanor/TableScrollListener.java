package seldanor;

import java.awt.Point;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * Keeps the selected column of the column table in step with the scrollbar while it is dragged.
 */
class TableScrollListener implements AdjustmentListener {
    final ColumnTablePanel table;
    Point scrollPoint = new Point(0,0);

    TableScrollListener(ColumnTablePanel p){
        this.table = p;

    }

    @Override
    public void adjustmentValueChanged(AdjustmentEvent e) {
        try {

            if (e.getValueIsAdjusting()||(e.getAdjustmentType()!= AdjustmentEvent.TRACK)) return;

            scrollPoint.x = e.getValue();
            if(ColumnTablePanel.accessTable(table).getSelectedColumn()!=ColumnTablePanel.accessTable(table).columnAtPoint(scrollPoint))
                ColumnTablePanel.accessTable(table).changeSelection(ColumnTablePanel.accessTable(table).getSelectedRow(), ColumnTablePanel.accessTable(table).columnAtPoint(scrollPoint), false, false);

        } catch(RuntimeException re){throw re;}
    }
}
