/*
 * Tests parts of the logbook table against the shared LogbookModel singleton and one JTable built
 * over it: sorting from the header, grouping for the navigation tree, copying, dragging, combo
 * completion and cell pop-outs. Before each test the model gets three fresh jumps and is sorted by
 * number, so no test depends on the jumps another one left behind. The table is shared by the
 * whole class, so tests that move columns, narrow widths or select rows put them back when they
 * finish.
 */
package seldanor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.Date;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JWindow;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The jump table and the navigation tree. Both panels stop at a hidden BorderLayout constraint
 * (ColumnTablePanel.java:329, NavigationTreePanel.java:239), so their parts are tested on a
 * table over the logbook as the panel would show it.
 */
public class JumpTableTest {

	/**
	 * Created once for the class by Fixtures; JUnit deletes the folder after the last test.
	 */
	@ClassRule
	public static TemporaryFolder folder = Fixtures.logbookFolder();

	/** One table for the class: the header renderers find the table showing the logbook. */
	private static JTable table;

	/**
	 * Class rules run before this method, so the folder exists when the table is built; the model
	 * is a singleton, so every test reads the same model this table shows.
	 */
	@BeforeClass
	public static void temporaryLogbook() throws Exception {
		table = new JTable(LogbookModel.getInstance());
	}

	@Before
	public void threeJumps() {
		Vector<Jump> jumps = new Vector<Jump>();
		// Hill appears twice so that one place value groups two jumps, 1 and 3.
		String[] places = { "Hill", "Coast", "Hill" };
		for (int number = 1; number <= 3; number++) {
			Jump jump = new Jump(number);
			// Dates run against the numbers: jump 1 falls on day 3, jump 2 on day 2 and jump 3 on
			// day 1 after the epoch, so a date sort reverses the number order.
			jump.setDate(new Date((4 - number) * 86400000L));
			jump.setPlace(places[number - 1]);
			jumps.add(jump);
		}
		// Replacing the whole vector discards any jumps or edits an earlier test left in the
		// singleton.
		LogbookModel.getInstance().setJumps(jumps);
		// Resets the sort to the number column, since a test that sorts by date would otherwise
		// leave its order for the next one.
		LogbookModel.getInstance().setSortColumn(LogbookModel.NUMBER, false, true);
	}

	/**
	 * Reads the model's own row order; the table has no RowSorter, so its rows and the model's
	 * rows coincide, and the order seen is the sort the model applies itself.
	 */
	private static int[] numbersShown() {
		int[] numbers = new int[table.getRowCount()];
		for (int row = 0; row < numbers.length; row++)
			numbers[row] = (Integer) table.getModel().getValueAt(row, LogbookModel.NUMBER);
		return numbers;
	}

	@Test
	public void headerClicksSortByTheClickedColumnAfterTheColumnsWereMoved() {
		// With the date column moved to view position 0, view and model indexes differ, so the
		// header has to convert the clicked index.
		table.moveColumn(table.convertColumnIndexToView(LogbookModel.DATE), 0);
		ColumnHeaderMouseListener header = ColumnHeaderMouseListener.getInstance(table.getTableHeader());

		// A click on view column 0 must sort by model column DATE: days 3, 2, 1 for jumps 1, 2, 3
		// give the order 3, 2, 1.
		header.selectColumn(0);
		assertEquals(LogbookModel.DATE, LogbookModel.sortColumn());
		assertArrayEquals(new int[] { 3, 2, 1 }, numbersShown());
		// A second click on the same column reverses the sort, back to 1, 2, 3.
		header.selectColumn(0);
		assertArrayEquals(new int[] { 1, 2, 3 }, numbersShown());
		assertTrue(HeaderRendererFactory.getInstance().isColumnSelected(0));
		// Puts the date column back at its model index so later tests see the original column
		// layout.
		table.moveColumn(0, LogbookModel.DATE);
	}

	@Test
	public void theTreeGroupsTheJumpsByColumnValuesButStopsAtItsHiddenConstraint() {
		try {
			NavigationTreePanel.getInstance();
			fail();
		} catch (IllegalArgumentException expected) {
			// NavigationTreePanel.java:239: the tree's scroll pane gets the hidden constraint strings[8]
		}
		// built before that line: the root with a node for each column the jumps are grouped by
		DefaultMutableTreeNode root = NavigationTreePanel.getRootNode();
		// The root gets one child per column name, and the first child is Place.
		assertEquals(LogbookModel.getNames().length, root.getChildCount());
		assertEquals("Place", root.getChildAt(0).toString());
		// what expanding "Place" and then "Hill" lists (treeWillExpand)
		assertArrayEquals(new String[] { "Coast", "Hill" }, LogbookModel.getInstance().getDistinctValues("Place", true, true));
		// Jumps 1 and 3 share the place Hill, so listing that value gives their numbers in order.
		assertEquals(java.util.Arrays.asList(1, 3), LogbookModel.getInstance().listNumbers("Place", "Hill"));
	}

	@Test
	public void copyTakesTheSelectedRowsWithTheirVisibleColumns() {
		// After the number sort, rows 0 and 1 hold jumps 1 and 2.
		table.setRowSelectionInterval(0, 1);
		// hidden columns have width 0, as the column menu (ColumnWidthToggleListener) leaves them
		for (int column = 4; column < table.getColumnCount(); column++) {
			table.getColumnModel().getColumn(column).setMinWidth(0);
			table.getColumnModel().getColumn(column).setPreferredWidth(0);
		}
		try {
			// Two selected rows give two lines; the -1 limit on the tab split keeps empty trailing
			// cells, so the count is exactly the four columns left wide.
			String[] lines = ActionRegistry.selectedRowsText(table).split("\n");
			assertEquals(2, lines.length);
			String[] cells = lines[1].split("\t", -1);
			assertEquals(4, cells.length);
			// In the second line, cell 0 is jump 2's number and cell 2 its place.
			assertEquals("2", cells[0]);
			assertEquals("Coast", cells[2]);
		} finally {
			// Gives the narrowed columns a preferred width again so that later tests see them as
			// visible.
			for (int column = 4; column < table.getColumnCount(); column++)
				table.getColumnModel().getColumn(column).setPreferredWidth(75);
			table.clearSelection();
		}
	}

	@Test
	public void aJumpIsDraggedOutAsItsTextButNotTwo() throws Exception {
		// Row 1 of the number-sorted model holds jump 2.
		Jump second = LogbookModel.getInstance().getJump(1);
		// The drop handler reads the selection from static fields of JumpSelectionController, so
		// the test sets those fields directly instead of selecting rows in the table.
		JumpSelectionController.selectedRows = new int[] { 1 };
		JumpSelectionController.selectedItems = new Jump[] { second };
		Transferable dragged = new FileDropHandler().createTransferable(table);
		assertEquals(second.getText(), dragged.getTransferData(DataFlavor.stringFlavor));

		JumpSelectionController.selectedRows = new int[] { 0, 1 };
		// With two rows selected the handler returns no transferable, even though selectedItems
		// still holds one jump.
		assertNull(new FileDropHandler().createTransferable(table));
		// The fields are static, so they are cleared here; otherwise this selection would carry
		// over into other tests.
		JumpSelectionController.selectedRows = null;
		JumpSelectionController.selectedItems = null;
	}

	@Test
	public void aComboCompletesTypedTextAndOnlyAnEditableOneKeepsTextOfNoItem() {
		JComboBox<String> combo = new JComboBox<String>(new String[] { "alpha", "beta", "gamma" });
		ComboBoxEditorSupport.installEditorSupport(combo);
		JTextComponent editor = (JTextComponent) combo.getEditor().getEditorComponent();
		// Before any typing, the editor shows the first item.
		assertEquals("alpha", editor.getText());

		editor.selectAll();
		// Typing b completes to beta, the first item starting with b; the completed tail eta stays
		// selected, so the next key replaces it.
		editor.replaceSelection("b");
		assertEquals("beta", combo.getSelectedItem());
		assertEquals("beta", editor.getText());
		assertEquals("eta", editor.getSelectedText());

		// The x replaces the selected tail, giving bx, which matches no item, so the non-editable
		// combo goes back to beta.
		editor.replaceSelection("x");
		assertEquals("beta", editor.getText());
		assertEquals("beta", combo.getSelectedItem());

		JComboBox<String> editable = new JComboBox<String>(new String[] { "alpha", "beta" });
		editable.setEditable(true);
		ComboBoxEditorSupport.installEditorSupport(editable);
		editor = (JTextComponent) editable.getEditor().getEditorComponent();
		// The editable combo starts empty, and text that matches no item is kept both in the
		// editor and as the selected item.
		editor.setText("");
		editor.replaceSelection("bx");
		assertEquals("bx", editor.getText());
		assertEquals("bx", editable.getSelectedItem());
	}

	@Test
	public void theWheelOverACellsPopOutReachesTheTable() throws Exception {
		JTable shown = new JTable(3, 2);
		int[] wheels = new int[1];
		// The counter is a one-element array because the lambda can only capture an effectively
		// final variable.
		shown.addMouseWheelListener(e -> wheels[0]++);
		JFrame frame = new JFrame();
		frame.add(shown);
		frame.pack();
		// The frame is shown so that the pop-out can open a window owned by it.
		frame.setVisible(true);
		try {
			// Pops out cell (0, 0) at the frame's origin, 60 by 16 pixels; its window is the
			// frame's first owned window, and the first component of that window's content pane is
			// the stamp that takes the event.
			new Popup(shown, new TableCellLocator(shown, 0, 0), new Point(0, 0), new Dimension(60, 16));
			Component stamp = ((JWindow) frame.getOwnedWindows()[0]).getContentPane().getComponent(0);
			// A wheel event on the stamp must be passed on to the table, which raises the counter
			// by exactly one.
			stamp.dispatchEvent(new MouseWheelEvent(stamp, MouseEvent.MOUSE_WHEEL, 0L, 0, 5, 5, 0, false,
					MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, 1));
			assertEquals(1, wheels[0]);
		} finally {
			// Disposing the frame also disposes its owned pop-out window, and it runs even when an
			// assertion fails.
			frame.dispose();
		}
	}
}
