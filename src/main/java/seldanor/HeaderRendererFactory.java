package seldanor;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

/**
 * Header renderers of the jump table. The column the logbook is sorted by is the selected
 * column: its header is drawn bold with an arrow for the sort direction.
 */
class HeaderRendererFactory {

	private static HeaderRendererFactory instance;

	private JTableHeader header;

	private HeaderRendererFactory() {
	}

	static HeaderRendererFactory getInstance() {
		if (instance == null)
			instance = new HeaderRendererFactory();
		return instance;
	}

	/** A new renderer for one column header. */
	static TableCellRenderer create() {
		return new HeaderRenderer();
	}

	/** True if the view column is the column the logbook is sorted by. */
	boolean isColumnSelected(int viewColumn) {
		JTable table = jumpTable();
		int modelColumn = table != null ? table.convertColumnIndexToModel(viewColumn) : viewColumn;
		return viewColumn >= 0 && modelColumn == LogbookModel.sortColumn();
	}

	/** The table the headers belong to: the one drawn last, else the table showing the logbook. */
	private JTable jumpTable() {
		if (header != null && header.getTable() != null)
			return header.getTable();
		for (TableModelListener listener : LogbookModel.getInstance().getTableModelListeners())
			if (listener instanceof JTable)
				return (JTable) listener;
		return null;
	}

	/** A column was dragged: the sort mark goes with it, so the header is drawn again. */
	void moveColumn(int from, int to) {
		if (header != null)
			header.repaint();
	}

	@SuppressWarnings("serial")
	private static class HeaderRenderer extends DefaultTableCellRenderer {

		HeaderRenderer() {
			setHorizontalAlignment(SwingConstants.CENTER);
			setHorizontalTextPosition(SwingConstants.LEFT);
		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
				boolean hasFocus, int row, int column) {
			super.getTableCellRendererComponent(table, value, false, false, row, column);
			HeaderRendererFactory factory = getInstance();
			if (table != null && table.getTableHeader() != null) {
				factory.header = table.getTableHeader();
				setFont(table.getTableHeader().getFont());
				setForeground(table.getTableHeader().getForeground());
				setBackground(table.getTableHeader().getBackground());
			}
			setBorder(UIManager.getBorder("TableHeader.cellBorder"));
			setIcon(null);
			if (table != null && factory.isColumnSelected(column)) {
				setFont(getFont().deriveFont(getFont().getStyle() | Font.BOLD));
				setIcon(UIManager.getIcon(LogbookModel.isAscending() ? "Table.ascendingSortIcon"
						: "Table.descendingSortIcon"));
			}
			return this;
		}
	}
}
