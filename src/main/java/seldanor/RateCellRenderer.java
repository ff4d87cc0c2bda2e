/*
 * Shows a Double rate in a table cell, right-aligned: the value goes through
 * UnitConversion.convertRate with the current hourly and metric settings, is rounded to a whole
 * number and formatted, and null gives an empty cell.
 */
package seldanor;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;

class RateCellRenderer extends NumberCellRenderer {
    public RateCellRenderer() {
        setHorizontalAlignment(SwingConstants.RIGHT);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int rowIndex, int columnIndex) {
        String text;
        if (Settings.mode == 0) {
            // hasFocus is passed as false, so the superclass prepares the cell as unfocused.
            super.getTableCellRendererComponent(table, value, isSelected, false, rowIndex, columnIndex);
            if (value == null) {
                text = "";
            } else {
                text = this.format.format(Math.round(UnitConversion.convertRate(AppUtils.isHourlySpeed(), AppUtils.isMetric(), ((Double) value).doubleValue())));
            }
        } else {
            super.getTableCellRendererComponent(table, value, isSelected, false, rowIndex, columnIndex);
            text = value == null ? "" : this.format.format(Math.round(UnitConversion.convertRate(AppUtils.isHourlySpeed(), AppUtils.isMetric(), ((Double) value).doubleValue())));
        }
        // Set after the superclass call, so this text replaces whatever text it put there.
        setText(text);
        return this;
    }
}
