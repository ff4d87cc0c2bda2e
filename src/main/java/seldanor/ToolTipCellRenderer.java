/*
 * Renders a cell as an icon showing whether the value is present, with the NamedOffset name as its
 * tooltip.
 */
package seldanor;

import java.awt.Component;

import javax.swing.JTable;

class ToolTipCellRenderer extends IconCellRenderer {
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// The value is passed on as a present-or-absent boolean, and focus is always passed as
		// false.
		super.getTableCellRendererComponent(table, value != null, isSelected,
				false, row, column);
		String tip;
		// With guard zero a null value gets an empty tooltip; otherwise the value must be a
		// NamedOffset.
		if (Settings.guard == 0 && value == null) {
			tip = "";
		}
		else {
			NamedOffset entry = (NamedOffset) value;
			tip = entry.getName();
		}
		setToolTipText(tip);
		return this;
	}
}
