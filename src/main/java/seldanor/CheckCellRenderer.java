/*
 * Table cell renderer that draws boolean cells as centred check boxes.
 */
package seldanor;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Renderer of a yes/no column as a check box, striped like the other cells.
 */
@SuppressWarnings("serial")
class CheckCellRenderer extends JCheckBox implements TableCellRenderer {

	private final AlternatingRowRenderer colours = new AlternatingRowRenderer();

	CheckCellRenderer() {
		setHorizontalAlignment(SwingConstants.CENTER);
		setBorderPainted(false);
		setOpaque(true);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		// Runs the striping renderer on an empty value, without focus, only so the row's colours
		// can be read from it below.
		colours.getTableCellRendererComponent(table, "", isSelected, false, row, column);
		setForeground(colours.getForeground());
		setBackground(colours.getBackground());
		setEnabled(table.isEnabled());
		// Only Boolean.TRUE ticks the box; null or any other value leaves it clear.
		setSelected(Boolean.TRUE.equals(value));
		return this;
	}
}
