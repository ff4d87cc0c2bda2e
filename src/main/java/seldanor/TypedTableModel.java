package seldanor;

import javax.swing.table.DefaultTableModel;

/**
 * A table model that provides column type information to the tables it backs.
 * <ul>
 * <li>Column 0 - Integers.</li>
 * <li>Column 1 - Integers.</li>
 * <li>Column 2 - Real numbers.</li>
 * </ul>
 */
class TypedTableModel extends DefaultTableModel {
    /**
     * Provides type information about the columns of the backed table to its cell renderers.
     */
    Class[] columnTypes = new Class[]{Integer.class, Integer.class, Double.class};

    final DataTablePanel owner;

    /**
     * Constructs a new table model instance.
     *
     * @param owner       Reference to the owning data table.
     * @param items       Two-dimensional array of objects to display within a table.
     * @param columnNames Names of the columns for the table.
     */
    TypedTableModel(DataTablePanel owner, Object[][] items, Object[] columnNames) {
        super(items, columnNames);

        this.owner = owner;
    }

    /**
     * Returns type information about the specified table column.
     *
     * @param columnIndex The index of the column a caller wants type information about.
     * @return <code>Integer.class</code> for columns 0 or 1, <code>Double.class</code> for 2, according to column
     * indexing.
     */
    @Override
    public Class getColumnClass(int columnIndex) {
        return columnTypes[columnIndex];
    }
}
