/*
 * Table model with two String columns in which only the second is editable, and it holds a
 * reference to its ColumnSettingsDialog.
 */
package seldanor;

import javax.swing.table.DefaultTableModel;

/**
 * declares some columns non-editable.
 *
 */
class ColumnTypeTableModel extends DefaultTableModel {
	Class[] columnTypes = new Class[] {String.class, String.class};

	boolean[] editableColumns = new boolean[] {false, true};
    
	final ColumnSettingsDialog owner;

	ColumnTypeTableModel(ColumnSettingsDialog c, Object[][] rowData, Object[] columnNames)
	{
		super(rowData,columnNames);
		owner=c;
	}

	@Override
	public Class getColumnClass(int columnIndex) {
        // Both per-column arrays have two entries, so any column index other than 0 or 1 throws.
        return columnTypes [columnIndex];
    }
    
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
        return editableColumns [columnIndex];
    }
    
}
