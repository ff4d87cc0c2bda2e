package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.table.TableColumn;

class ColumnWidthToggleListener implements ActionListener {
	final ColumnTablePanel table;

	ColumnWidthToggleListener(ColumnTablePanel table) {
		this.table = table;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		final int idx = AppUtils.flag;
		TableColumn column = ColumnTablePanel.accessTable(this.table).getColumnModel().getColumn(
				ColumnTablePanel.accessTable(this.table).convertColumnIndexToView(TableModels.getColumnIndex(event.getActionCommand())));

		// Toggles the column between hidden and a width of 50.
		if (idx == 0) {
			if (column.getPreferredWidth() != 0) {
				column.setPreferredWidth(0);
				if (idx == 0) {
					return;
				}
			}
		}

		column.setPreferredWidth(50);
	}
}
