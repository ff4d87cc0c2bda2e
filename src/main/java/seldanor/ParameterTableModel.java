/*
 * Default table model whose column classes and editable flags come from two fixed five-entry
 * arrays, indexed by column number.
 */
package seldanor;

import javax.swing.table.DefaultTableModel;

///////////////////////////////////////////////////////////////////////////////
// Table model with fixed column classes; every column but the first is
// editable.
///////////////////////////////////////////////////////////////////////////////
class ParameterTableModel extends DefaultTableModel {
	/**
	 * The class is looked up by column index, so the fourth column gets the Integer editor and
	 * renderer; the model must never have more than five columns, or the lookup runs past the
	 * array.
	 */
	Class  columnClasses[] = { 
			String.class, 
			String.class, 
			String.class, 
			Integer.class, 
			Object.class };
	boolean editableColumns[] = { 
			false, true, true, true, true };
	final ActionOwnerFrame owner;
	ParameterTableModel(ActionOwnerFrame dialog, Object data[][], Object columnNames[]) {
		super(data, columnNames);
		owner = dialog;
	}
	public Class getColumnClass(int column) {
		return columnClasses[column];
	}
	public boolean isCellEditable(int row, int column) {
		return editableColumns[column];
	}
}
