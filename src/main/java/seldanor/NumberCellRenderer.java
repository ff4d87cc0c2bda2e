/*
 * Renders table cells right-aligned with at most one fraction digit on top of the
 * AlternatingRowRenderer styling, so 3.14159 shows as 3.1, while null cells show empty text.
 */
package seldanor;

import java.awt.Component;
import java.text.NumberFormat;

import javax.swing.JTable;
import javax.swing.SwingConstants;

class NumberCellRenderer extends AlternatingRowRenderer {

    protected NumberFormat format = NumberFormat.getInstance();

    public NumberCellRenderer() {
        super();
        format.setMaximumFractionDigits(1);
        setHorizontalAlignment(SwingConstants.RIGHT);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object obj,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row, int col) {
        // Passing false for hasFocus styles the focused cell like the others, and the text set by
        // the superclass is replaced just below.
        super.getTableCellRendererComponent(table, obj, isSelected, false, row, col);
        String text = obj == null ? "" : format.format(obj);
        setText(text);

        return this;
    }
}
