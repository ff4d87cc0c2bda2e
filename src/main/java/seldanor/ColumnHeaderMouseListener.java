/*
 * Handles clicks on a table's column header: a click finds the view column under the pointer and
 * asks LogbookModel to sort by that column's model index. It then re-marks the rows of the jumps
 * in JumpSelectionController.selectedItems within that column and repaints the header. The single
 * instance and its header live in static fields, so getInstance(JTableHeader) must run first; the
 * no-argument getInstance throws NullPointerException until then.
 */
package seldanor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;

/**
 * Mouse listener for table header row,
 * corresponds to columns, handles header clicks (selecting columns).
 */
class ColumnHeaderMouseListener extends MouseAdapter {
	private static JTableHeader header;
	private static ColumnHeaderMouseListener instance;
	
    private ColumnHeaderMouseListener(JTableHeader header) {
		ColumnHeaderMouseListener.header = header;
	}
	
	
	// ----------------------------------------------------------------------
	// Table mouse listener for clicks on column headers						---
	// ----------------------------------------------------------------------

    public static ColumnHeaderMouseListener getInstance(JTableHeader columnHeader) {
		// Only the first call's header is stored; later calls with another header still get the
		// instance bound to the first one.
		if (instance == null)
			instance = new ColumnHeaderMouseListener(columnHeader);
		return getInstance();
	}
	
    public static ColumnHeaderMouseListener getInstance() {
		if (instance == null)
			throw new NullPointerException(message);
		return instance;
	}

	@Override
    public void mouseClicked(MouseEvent evt) {
		selectColumn(header.columnAtPoint(evt.getPoint()));
	}
    
	public void selectColumn(int column) {
		// Get column number in the model
		int modelIndex = header.getTable().convertColumnIndexToModel(column);
		boolean selected = HeaderRendererFactory.getInstance().isColumnSelected(column);
		Jump[] selectedEntries = JumpSelectionController.selectedItems;
		LogbookModel.getInstance().setSortColumn(
				modelIndex, selected, true);
		// keep the rows of the selected jumps selected in this column
		if (selectedEntries != null) {
			for (Jump selectedItem : selectedEntries) {
				if (null == selectedItem)
					continue;
				// With toggle true and extend false, changeSelection flips each cell's selected
				// state, so a jump listed twice in the array would end up unselected.
				ColumnTablePanel.getInstance().getTable().changeSelection(
						LogbookModel.getInstance().toViewRow(LogbookModel.getInstance()
								.indexOfNumber(selectedItem.getNumber())), 
								column, true, false);
			}
		}
		header.repaint();
	}

	@Override
	public void mousePressed(MouseEvent evt) {
		header.repaint();
	}

	@Override
	public void mouseReleased(MouseEvent evt) {
		header.repaint();
	}
	
	private static final String message;
	static {
		String s = "";
		char[] b = s.toCharArray();
		for (int i = 0, l = b.length; i < l; i++)
			b[i] = (char) (b[i] ^ new int[] {42, 11, 56, 121, 83}[i % 5]);
		message = new String(b).intern();
	}


}
