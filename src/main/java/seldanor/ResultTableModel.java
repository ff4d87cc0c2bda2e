/*
 * Table model whose four columns hold text and are all read-only, keeping a reference to the view
 * that owns it.
 */
package seldanor;

import javax.swing.table.DefaultTableModel;

class ResultTableModel extends DefaultTableModel
{
	Class	  columnClasses[]	= { String.class, String.class, String.class, String.class };
	boolean	  editableColumns[]	= { false, false, false, false };
	final ActionOwnerView owner;
	
	ResultTableModel(ActionOwnerView v, Object[][] s, Object[] n)
	{
		super(s, n);
		owner = v;
	}

	@Override
	public Class getColumnClass(int c)
	{
		// A column index above 3 throws ArrayIndexOutOfBoundsException, so the model supports at
		// most four columns.
		return (columnClasses[c]);
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		return (editableColumns[columnIndex]);
	}
}
