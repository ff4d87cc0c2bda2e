/*
 * Updates the owner table's tooltip on mouse moves: row 0 cells show a column tip, column 0 cells
 * show a row tip, and all other cells show none.
 */
package seldanor;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class TooltipMouseHandler extends MouseMotionAdapter {
    final MainWindow3 owner;

    TooltipMouseHandler(MainWindow3 owner) {
        this.owner = owner;
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        Point p = e.getPoint();
        int row = owner.table.rowAtPoint(p);
        int col = owner.table.columnAtPoint(p);
        // header row shows column tips, header column shows row tips
        if (row == 0) {
            // Cell (0,0) and points off the table, where the lookups return -1, fall through to
            // clearing the tooltip.
            if (col > 0) {
                owner.table.setToolTipText(MainWindow3.columnTooltips()[col]);
                return;
            }

        } else if (col == 0 && row > 0) {
            owner.table.setToolTipText(MainWindow3.rowTooltips()[row]);
            return;
        }
        owner.table.setToolTipText(null);
    }
}
