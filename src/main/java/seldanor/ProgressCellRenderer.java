/*
 * Table renderer that reuses one progress bar, ranging from 0 to 100, for every cell, taking its
 * background from AlternatingRowRenderer.
 */
package seldanor;

import java.awt.Component;

import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renderer of a percentage column as a bar with its value written on it.
 */
@SuppressWarnings("serial")
class ProgressCellRenderer extends JProgressBar implements TableCellRenderer {

	private final AlternatingRowRenderer colours = new AlternatingRowRenderer();

	ProgressCellRenderer() {
		super(0, 100);
		setStringPainted(true);
		setBorderPainted(false);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		// The row renderer is run with empty text and no focus only to get the background for this
		// row and selection state; its component is not returned.
		colours.getTableCellRendererComponent(table, "", isSelected, false, row, column);
		setBackground(colours.getBackground());
		if (value instanceof Number) {
			// The value is rounded, and only the bar is clamped: 104.6 gives a full bar labelled
			// "105%", and -3 gives an empty bar labelled "-3%".
			int percent = (int) Math.round(((Number) value).doubleValue());
			setValue(Math.max(0, Math.min(100, percent)));
			setString(percent + "%");
		} else {
			// Nulls and values that are not numbers show an empty bar with no text, because the
			// reused bar still holds the previous cell's state.
			setValue(0);
			setString("");
		}
		return this;
	}
}
