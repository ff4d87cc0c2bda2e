/*
 * Renders Date cells as a short locale date, adding the short time only when the value is not
 * exactly midnight, on top of the superclass's alternating-row look. Both formats are built once
 * per renderer with the default locale, and text is left-aligned.
 */
package seldanor;

import java.awt.Component;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JTable;

class DateTimeCellRenderer extends AlternatingRowRenderer {
	private DateFormat dateFormat;
	private DateFormat dateTimeFormat;
	
	public DateTimeCellRenderer() {
		super();
		dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
		dateTimeFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
		setHorizontalAlignment(LEFT);
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// hasFocus is always passed as false, so the superclass never applies focus styling to a
		// cell.
		super.getTableCellRendererComponent(table, value, isSelected, false, row, column);

		// Midnight is tested with the deprecated Date getters in the default time zone, ignoring
		// milliseconds: 00:00:00.500 shows the date only, 00:00:01 shows date and time. Null gives
		// an empty cell, and a non-Date value throws ClassCastException.
		setText((value == null) ? "" : ((((Date)value).getHours() == 0) && (((Date)value).getMinutes() == 0) && (((Date)value).getSeconds() == 0) ? dateFormat.format(value) : dateTimeFormat.format(value)));
		return this;
	}
}
