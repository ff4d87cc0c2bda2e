/*
 * Table model built from row data and column names that reports column types from columnClasses by
 * index; its single entry, String, covers column 0.
 */
package seldanor;

import javax.swing.table.DefaultTableModel;

/**
 * The table model implementation for the data panel element.
 */
class StringColumnTableModel extends DefaultTableModel {
  Class[] columnClasses = new Class[] { String.class };
  final DataPanel owner;

  StringColumnTableModel(final DataPanel dataPanel, final Object[][] data, final Object[] columnNames) {
    super(data, columnNames);
    owner = dataPanel;
  }

  @Override
  public Class getColumnClass(final int columnIndex) {
    return columnClasses[columnIndex];
  }
}
