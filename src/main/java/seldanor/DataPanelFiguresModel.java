/*
 * Table model for the panel's single-column figures list, reporting String as that column's class.
 * A column index outside columnClasses throws ArrayIndexOutOfBoundsException.
 */
package seldanor;

import javax.swing.table.DefaultTableModel;

class DataPanelFiguresModel extends DefaultTableModel {
    Class[] columnClasses = { String.class };

    final DataPanel owner;

    DataPanelFiguresModel(DataPanel owner, Object[][] data, Object[] columnNames) {
        super(data, columnNames);
        this.owner = owner;
    }

    @Override
    public Class getColumnClass(int column) {
        return this.columnClasses[column];
    }
}
