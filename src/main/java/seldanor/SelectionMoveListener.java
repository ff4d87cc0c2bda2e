/*
 * While Settings.debugLevel is 0, moves a table's selected row by the integer step in a property
 * change event, keeping the same column. It ignores the event when the table is disabled or the
 * move would leave the table.
 */
package seldanor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class SelectionMoveListener implements PropertyChangeListener
{
    SelectionMoveListener(ColumnTablePanel owner)
    {
        this.owner = owner;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        int flag        = Settings.debugLevel;
        int row = ColumnTablePanel.accessTable(owner).isEnabled() ? 1 : 0;

        if (flag == 0)
        {
            if (row == 0)
            {
                return;
            }

            row = ColumnTablePanel.accessTable(owner).getSelectedRow();
        }

        // The new value must be an Integer. The negated step is the lowest row that can move; for
        // example, a step of -2 needs row 2 or higher.
        int limit = -((Integer)evt.getNewValue()).intValue();

        if (flag == 0)
        {
            if (row < limit)
            {
                return;
            }

            row = ColumnTablePanel.accessTable(owner).getSelectedRow();
            // Upper bound: with 10 rows and a step of 1, the limit is 9, so row 9 stays put while
            // row 8 moves to 9.
            limit           = ColumnTablePanel.accessTable(owner).getRowCount() - ((Integer)evt.getNewValue()).intValue();
        }

        // only move the selection while it stays inside the table
        if (row >= limit)
        {
            return;
        }

        ColumnTablePanel.accessTable(owner).changeSelection(ColumnTablePanel.accessTable(owner).getSelectedRow() +
                ((Integer)evt.getNewValue()).intValue(), ColumnTablePanel.accessTable(owner).getSelectedColumn(),
                false, false);
    }

    //~ Instance/static variables ..............................................................................

    final ColumnTablePanel owner;
}
