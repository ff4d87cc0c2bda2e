/*
 * Table model of the section table: two String columns, of which only the second can be edited.
 */
package seldanor;

import javax.swing.table.DefaultTableModel;

class ColumnSettingsSectionTableModel extends DefaultTableModel {

	Class<?> columnClasses[];

	boolean editable[];
	final ColumnSettingsDialog columnSettingsDialog;

	ColumnSettingsSectionTableModel(ColumnSettingsDialog dialog,
			Object data[][], Object columnNames[]) {
		super(data, columnNames);
		columnSettingsDialog = dialog;
		columnClasses = (new Class[] { java.lang.String.class, java.lang.String.class });
		editable = (new boolean[] { false, true });
	}

	@Override
	public Class<?> getColumnClass(int column) {
		// Indexed by column; the constructor fills two entries here and in editable, so a column
		// index above 1 throws ArrayIndexOutOfBoundsException.
		return columnClasses[column];
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return editable[column];
	}
}
