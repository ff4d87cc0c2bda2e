package seldanor;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Renderer used in table cells to reflect the presence (or not) of a value.
 */
@SuppressWarnings("serial")
class ObjectPresenceRenderer extends IconCellRenderer {

	/* (non-Javadoc)
	 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
	 */
	@Override
	public Component getTableCellRendererComponent(
			JTable table, 
			Object value,
			boolean isSelected,
			boolean hasFocus,
			int row,
			int column) {
		super.getTableCellRendererComponent(
				table,
				value!=null? true:false,
				isSelected,
				false,
				row,
				column
				);
		return this;
	}
}
