/*
 * Resolves a mouse point on a JTable to a locator for the cell under it, or to
 * ComponentProvider.DEFAULT when no usable cell is there.
 */
package seldanor;

import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.JTable;

class CellLocator extends PointerTracker {
	@Override
	ComponentProvider findTarget(JComponent sourceComponent, Point eventPt) {
		JTable table = (JTable)sourceComponent;
		int row = table.rowAtPoint(eventPt);
		int col = table.columnAtPoint(eventPt);
		ComponentProvider cl;
		// When MouseEventRedirector.enabled is false, a point outside any row or column gives
		// DEFAULT. When it is true, only a missing row does, so a column of -1 can reach
		// TableCellLocator.
		if(!MouseEventRedirector.enabled ? row < 0 || col < 0 : row < 0)
			cl = ComponentProvider.DEFAULT;
		else
			cl = new TableCellLocator(table, row, col);
		return cl;
	}
}
