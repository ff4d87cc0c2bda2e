/*
 * Flips the preferred width of the logbook column named by the action command between 0 and 50.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.table.TableColumn;

class ColumnWidthToggleListener implements ActionListener {
	final ColumnTablePanel panel;

	ColumnWidthToggleListener(ColumnTablePanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		final int guard = AppUtils.flag;
		// The model index from LogbookModel is converted to a view index first, because the column
		// model is addressed in view order, which can differ after columns are moved.
		TableColumn column = ColumnTablePanel.accessTable(this.panel).getColumnModel().getColumn(
				ColumnTablePanel.accessTable(this.panel).convertColumnIndexToView(LogbookModel.getColumnIndex(event.getActionCommand())));

		// Toggles the column between hidden and a width of 50.
		if (guard == 0) {
			if (column.getPreferredWidth() != 0) {
				column.setPreferredWidth(0);
				if (guard == 0) {
					return;
				}
			}
		}

		column.setPreferredWidth(50);
	}
}
