package seldanor;

import javax.swing.table.DefaultTableModel;

class ColumnTypeTableModel2 extends DefaultTableModel {

	Class<?> columnClasses[];

	boolean editable[];
	final ColumnSettingsDialog columnSettingsDialog;

	ColumnTypeTableModel2(ColumnSettingsDialog columnsettingsdialog,
			Object aobj[][], Object aobj1[]) {
		super(aobj, aobj1);
		columnSettingsDialog = columnsettingsdialog;
		columnClasses = (new Class[] { java.lang.String.class, java.lang.String.class });
		editable = (new boolean[] { false, true });
	}

	@Override
	public Class<?> getColumnClass(int i) {
		return columnClasses[i];
	}

	@Override
	public boolean isCellEditable(int i, int j) {
		return editable[j];
	}
}
