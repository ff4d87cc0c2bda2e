package seldanor;

import javax.swing.table.DefaultTableModel;

///////////////////////////////////////////////////////////////////////////////
// Table model with fixed column classes; every column but the first is
// editable.
///////////////////////////////////////////////////////////////////////////////
class ResultTableModel2 extends DefaultTableModel {
	Class  columnClasses[] = { 
			String.class, 
			String.class, 
			String.class, 
			Integer.class, 
			Object.class };
	boolean editableColumns[] = { 
			false, true, true, true, true };
	final ActionOwnerFrame owner;
	ResultTableModel2(ActionOwnerFrame actionownerframe, Object aobj[][], Object aobj1[]) {
		super(aobj, aobj1);
		owner = actionownerframe;
	}
	public Class getColumnClass(int i) {
		return columnClasses[i];
	}
	public boolean isCellEditable(int i, int j) {
		return editableColumns[j];
	}
}
