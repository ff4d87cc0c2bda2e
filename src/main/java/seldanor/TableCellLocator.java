package seldanor;

import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.JTable;

class TableCellLocator implements ComponentProvider {

	/** The table in which the cell is located. */
	private final JTable table;

	/** The row of the cell within the table. */
	private final int row;

	/** The column of the cell within the table. */
	private final int column;

	TableCellLocator(final JTable table, final int row, final int column) {
		this.table = table;
		this.row = row;
		this.column = column;
	}

	@Override
	public boolean isActive() {
		// A negative index, such as the -1 JTable reports outside any cell, makes the locator
		// inactive.
		return row >= 0 && column >= 0;
	}

	@Override
	public Rectangle getBounds() {
		// Passing false excludes the intercell spacing, giving only the area the renderer paints.
		return table.getCellRect(row, column, false);
	}

	@Override
	public Component getComponent() {
		// The result is the renderer prepared for this cell, not a child component of the table.
		return table.prepareRenderer(table.getCellRenderer(row, column), row, column);
	}

	/**
	 * Returns <code>true</code> if and only if the object specified is
	 * an instance of <code>TableCellLocator</code> and its state is
	 * identical to this for this instance.
	 * @param otherObject the object to test for equality.
	 * @return <code>true</code> if and only if <i>this</i> and the object
	 *         specified have the same state; <code>false</code> if not.
	 */
	@Override
	public boolean equals(final Object otherObject) {
		if (this == otherObject)
			return true;
		if (otherObject == null || getClass() != otherObject.getClass())
			return false;

		TableCellLocator locator = (TableCellLocator) otherObject;
		// The table is not compared, so locators for different tables with the same row and column
		// are equal.
		return this.column == locator.column & this.row == locator.row;
	}

	@Override
	public int hashCode() {
		// For example, row 2 and column 3 give 61. Only row and column are used, which keeps this
		// consistent with equals.
		return 29 * row + column;
	}
}
