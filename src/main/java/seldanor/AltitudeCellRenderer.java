/*
 * Renders an altitude cell through the number renderer, then replaces its text with the value
 * resolved for the current unit setting.
 */
package seldanor;

import java.awt.Component;

import javax.swing.JTable;

class AltitudeCellRenderer extends NumberCellRenderer {
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, false, row, column);
		// A null cell shows empty text; any other value must be an Integer or the cast throws.
		String label = ((value != null) ? format.format(Base64Codec.resolve(AppUtils.isMetric(), ((Integer)value).intValue())) : "");
		setText(label);
		return this;
	}
}
