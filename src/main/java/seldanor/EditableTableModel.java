/*
 * Table model for the column settings dialog that fixes each column's class and editability by
 * column index.
 */
package seldanor;

import javax.swing.table.DefaultTableModel;

class EditableTableModel extends DefaultTableModel {

    final ColumnSettingsDialog owner;

    /**
     * Both arrays are indexed by column and hold five entries, so an index past four throws
     * ArrayIndexOutOfBoundsException; they must grow with the column names.
     */
    Class[] columnClasses = new Class[]{
        String.class, String.class, String.class, Integer.class, Object.class
    };
    /**
     * Column 0 is read-only, and columns 1 to 4 accept edits.
     */
    boolean[] columnEditable = new boolean[]{
        false, true, true, true, true
    };

    EditableTableModel(ColumnSettingsDialog owner, Object[][] data, Object[] columnNames) {
        super(data, columnNames);
        this.owner = owner;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return columnClasses[columnIndex];
    }
    @Override
    public boolean isCellEditable(int row, int column) {
        return columnEditable[column];
    }
}
