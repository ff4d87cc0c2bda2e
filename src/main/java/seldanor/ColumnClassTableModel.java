/*
 * Table model over given rows and columns whose column classes come from a replaceable array.
 */
package seldanor;

import javax.swing.table.DefaultTableModel;

class ColumnClassTableModel extends DefaultTableModel
{
   // ----- init

   ColumnClassTableModel(DataPanel parent, Object[][] rowData, Object[] columnNames)
   {
      super(rowData, columnNames);
      
      this.parent = parent;
   }

   Class[] columnClasses = new Class[]{String.class};

   @Override
   public Class getColumnClass(int columnIndex)
   {
      // Only index 0 exists by default; other indexes throw.
      return columnClasses[columnIndex];
   }

   final DataPanel parent;
}
