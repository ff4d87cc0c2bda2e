/*
 * Builds the single logbook table panel: a titled border around a scroll pane holding a JTable,
 * with an edit popup menu and its own key and mouse-wheel handling. The private constructor runs
 * buildUi and then subscribes a SelectionMoveListener in PropertyChangeRegistry under the key
 * strings[14]. configureTable runs later and can run again: it attaches LogbookModel, applies
 * saved widths and order, and installs renderers. Listener classes in the package reach the
 * private handlers through the static access* bridges. A static initialized flag stops header
 * listeners and the corner button from being added twice.
 */
package seldanor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.TransferHandler;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableColumn;

@SuppressWarnings("serial")
public class ColumnTablePanel extends JPanel {

	/**
	 * Created on the first getInstance call and returned by every later call.
	 */
	private static ColumnTablePanel instance;

	public static ColumnTablePanel getInstance() {
		if (instance == null)
			instance = new ColumnTablePanel();
		return instance;
	}

	/**
	 * Created in buildUi without a model; configureTable attaches LogbookModel to it.
	 */
	private JTable table;

	public JTable getTable() {
		return table;
	}

	/**
	 * buildUi must run first, because it creates the table and scroll pane that every later call
	 * uses.
	 */
	private ColumnTablePanel() {
		super();
		buildUi();
		PropertyChangeRegistry
				.getInstance()
				.addListener(
						strings[14],
						new SelectionMoveListener(this));
	}
	
	/**
	 * Row height is 1.5 times the point size, rounded: a 12-point font gives 18 pixels and a
	 * 13-point font gives round(19.5) = 20. The header ORs BOLD into the existing style, so an
	 * italic font stays italic. resizeAndRepaint makes the header recompute its height for the new
	 * font. The font is returned to the caller.
	 */
	Font updateFont() {
		Font currentFont = AppUtils.getTableFont();
		table.setFont(currentFont);
		table.setRowHeight((int) Math.round(currentFont.getSize() * 1.5));
		table.getTableHeader().setFont(currentFont.deriveFont(currentFont.getStyle() | Font.BOLD));
		table.getTableHeader().resizeAndRepaint();
		table.invalidate();
		return currentFont;
	}

	/**
	 * Safe to call more than once: widths, order and renderers are reapplied on each call, but the
	 * listeners are installed only the first time.
	 */
	void configureTable() {
		table.setModel(LogbookModel.getInstance());

		// Each saved byte plus 128 becomes the preferred width, so the bytes -128..127 map to
		// 0..255 before the 250 maximum applies. A saved 22 gives 150. A saved -128 gives 0, which
		// isColumnVisible and showColumnMenu treat as hidden.
		byte[] columnWidths = AppUtils.getColumnWidths();
		for (int columnIndex = 0; columnIndex < columnWidths.length; columnIndex++) {
			// Saved widths beyond the table's column count are ignored.
			if (columnIndex >= table.getColumnCount())
				break;
			TableColumn column = table.getColumnModel()
					.getColumn(columnIndex);
			column.setMinWidth(0);
			column.setMaxWidth(250);
			column.setPreferredWidth(columnWidths[columnIndex] + 128);
		}

		// fewer saved widths than columns: this column starts narrow
		if (columnWidths.length < table.getColumnCount()) {
			TableColumn column = table.getColumnModel()
					.getColumn(
							table.convertColumnIndexToView(LogbookModel
									.getColumnIndex(strings[12])));
			// A maximum width of 40 stops the user from dragging this column wider than 40 pixels.
			column.setPreferredWidth(40);
			column.setMinWidth(0);
			column.setMaxWidth(40);
		}

		// Entry targetIndex holds the model index to place at view position targetIndex. The moves
		// run left to right, so with {2,0,1} model 2 goes to view 0, then model 0 to view 1, then
		// model 1 to view 2. A null order skips this step, and an entry at or above the column
		// count is skipped on its own.
		byte[] columnOrder = AppUtils.getColumnOrder();
		if (columnOrder != null) {
			for (int targetIndex = 0; targetIndex < columnOrder.length; targetIndex++) {
				if (targetIndex >= table.getColumnCount())
					break;
				if (columnOrder[targetIndex] >= table.getColumnCount())
					continue;
				// The view index is looked up again on every pass, because each earlier move
				// shifts the positions of later columns.
				table.moveColumn(
						table.convertColumnIndexToView(columnOrder[targetIndex]),
						targetIndex);
			}
		}

		// listeners and the corner button are installed only once
		if (!initialized) {
			// The flag is static, so it covers every instance, and it is set before the listeners
			// are added.
			initialized = true;
			table.getColumnModel().addColumnModelListener(new ColumnModelListener(this));

			table.getTableHeader().addMouseListener(
					ColumnHeaderMouseListener.getInstance(table.getTableHeader()));

			table.getTableHeader().addMouseListener(new TableHeaderPopupListener(this));

			scrollPane.getHorizontalScrollBar().addAdjustmentListener(new TableScrollListener(ColumnTablePanel.this));

			// The icon is loaded from the class resource path strings[5].
			JButton cornerButton = new JButton(new ImageIcon(getClass()
					.getResource(strings[5])));
			// A 1-pixel empty inset on the right is placed outside a look-and-feel border taken
			// from UIManager under the key strings[13].
			cornerButton.setBorder(new CompoundBorder(new EmptyBorder(
					new Insets(0, 0, 0, 1)), UIManager.getBorder(strings[13])));
			// Not focusable, so clicking the corner button does not take keyboard focus away from
			// the table.
			cornerButton.setFocusable(false);
			cornerButton.setToolTipText(strings[4]);
			cornerButton.addActionListener(new ButtonPopupListener(ColumnTablePanel.this, cornerButton));
			scrollPane.setCorner(strings[1], cornerButton);
		}
		
		// Every column gets a fresh header renderer on each call, so repeated calls replace the
		// renderers instead of piling them up.
		for (int columnIndex = 0; columnIndex < table
				.getColumnModel().getColumnCount(); columnIndex++) {
			table.getColumnModel().getColumn(columnIndex).setHeaderRenderer(HeaderRendererFactory.create());
		}

		// Each column is found by name through findColumn and then converted to a view index. The
		// column model is indexed by view position, which the reordering above may have changed.
		// The two columns shown here each get their own AltitudeCellRenderer.
		table.getColumnModel().getColumn(table
						.convertColumnIndexToView(LogbookModel
								.getInstance().findColumn(strings[10]))).setCellRenderer(new AltitudeCellRenderer());

		table.getColumnModel().getColumn(table
						.convertColumnIndexToView(LogbookModel
								.getInstance().findColumn(strings[11]))).setCellRenderer(new AltitudeCellRenderer());

		table.getColumnModel().getColumn(table
						.convertColumnIndexToView(LogbookModel
								.getInstance().findColumn(strings[0]))).setCellRenderer(new ProgressCellRenderer());

		table.getColumnModel().getColumn(table
						.convertColumnIndexToView(LogbookModel
								.getInstance().findColumn(strings[7]))).setCellRenderer(new DurationCellRenderer());

		table.getColumnModel().getColumn(table
						.convertColumnIndexToView(LogbookModel
								.getInstance().findColumn(strings[6]))).setCellRenderer(new ObjectPresenceRenderer());

		table.getColumnModel().getColumn(table
				.convertColumnIndexToView(LogbookModel
						.getInstance().findColumn(strings[9]))).setCellRenderer(new CleanTextCellRenderer());
		
		table.getColumnModel().getColumn(table
						.convertColumnIndexToView(LogbookModel
								.getInstance().findColumn(strings[3]))).setCellRenderer(new CheckCellRenderer());

		table.getColumnModel().getColumn(table
						.convertColumnIndexToView(LogbookModel
								.getInstance().findColumn(strings[8]))).setCellRenderer(new ImageCellRenderer());

		table.getColumnModel().getColumn(table
						.convertColumnIndexToView(LogbookModel
								.getInstance().findColumn(strings[12]))).setCellRenderer(new ToolTipCellRenderer());

		// JTable uses these class-based renderers only for columns that have no per-column
		// renderer set above. The match is made on the class the model reports for the column.
		table.setDefaultRenderer(Integer.class, new NumberCellRenderer());
		table.setDefaultRenderer(Double.class, new RateCellRenderer());
		table.setDefaultRenderer(String.class, new LabelCellRenderer());
		table.setDefaultRenderer(Boolean.class, new IconCellRenderer());
		table.setDefaultRenderer(Date.class, new DateTimeCellRenderer());

		// One tooltip covers the whole header, taken from strings[2].
		table.getTableHeader().setToolTipText(strings[2]);
	}

	/**
	 * Rebuilt on every call, so the check marks match the current widths. There is one item per
	 * model column, listed in model order rather than view order. A column is checked unless its
	 * preferred width is 0. Every item gets its own ColumnWidthToggleListener.
	 */
	private void showColumnMenu(final Component invoker, final int x, final int y) {
		JPopupMenu columnMenu = new JPopupMenu();
		for (int columnIndex = 0; columnIndex < LogbookModel.getColumnNames().length; columnIndex++) {
			String label = LogbookModel.getColumnNames()[columnIndex];
			boolean visible = table.getColumnModel()
					.getColumn(table.convertColumnIndexToView(columnIndex))
					.getPreferredWidth() != 0;
			JCheckBoxMenuItem item = new JCheckBoxMenuItem(label, visible);
			item.addActionListener(new ColumnWidthToggleListener(this));
			columnMenu.add(item);
		}
		columnMenu.show(invoker, x, y);

	}

	/**
	 * Hidden means a preferred width of 0: a hidden column stays in the column model and is only
	 * collapsed.
	 */
	boolean isColumnVisible(final int modelColumn) {
		return table.getColumnModel()
				.getColumn(table.convertColumnIndexToView(modelColumn))
				.getPreferredWidth() != 0;
	}

	/**
	 * Builds the popup in this order: insert, delete, separator, copy, separator, select all,
	 * separator, export.
	 */
	private void buildUi() {
		JMenuItem insertItem = new JMenuItem();
		JMenuItem deleteItem = new JMenuItem();
		popupMenu = new JPopupMenu();
		JMenuItem copyItem = new JMenuItem();
		JMenuItem selectAllItem = new JMenuItem();
		JMenuItem exportItem = new JMenuItem();
		this.scrollPane = new JScrollPane();
		this.table = new JTable();
		JSeparator editSeparator = new JSeparator();
		JSeparator copySeparator = new JSeparator();
		JSeparator selectSeparator = new JSeparator();
		TableInputListener tableInputListener = new TableInputListener(ColumnTablePanel.this);

		// setAction must come before setDisabledIcon, because it installs the action's icon; the
		// disabled icon is derived from that icon with factor 0.5.
		insertItem
				.setAction(ActionRegistry.insertAction);
		insertItem
				.setFont(new java.awt.Font(
						strings[17], Font.PLAIN, 12));
		insertItem
				.setDisabledIcon(ImageUtil.disable(
						insertItem
								.getIcon(), 0.5f));
		popupMenu
				.add(insertItem);

		deleteItem
				.setAction(ActionRegistry.deleteAction);
		deleteItem
				.setFont(new java.awt.Font(
						strings[17], Font.PLAIN, 12));
		deleteItem
				.setDisabledIcon(ImageUtil.disable(
						deleteItem
								.getIcon(), 0.5f));
		popupMenu
				.add(deleteItem);

		popupMenu.add(editSeparator);

		copyItem
				.setAction(ActionRegistry.copyAction);
		copyItem
				.setFont(new java.awt.Font(
						strings[17], Font.PLAIN, 12));
		copyItem
				.setDisabledIcon(ImageUtil.disable(
						copyItem
								.getIcon(), 0.5f));
		popupMenu
				.add(copyItem);

		popupMenu.add(copySeparator);

		selectAllItem
				.setAction(ActionRegistry.selectAllAction);
		selectAllItem
				.setFont(new java.awt.Font(
						strings[17], Font.PLAIN, 12));
		selectAllItem
				.setDisabledIcon(ImageUtil.disable(
						selectAllItem
								.getIcon(), 0.5f));
		popupMenu
				.add(selectAllItem);

		popupMenu.add(selectSeparator);

		exportItem
				.setAction(ActionRegistry.exportAction);
		exportItem
				.setFont(new java.awt.Font(
						strings[17], Font.PLAIN, 12));
		exportItem
				.setDisabledIcon(ImageUtil.disable(
						exportItem
								.getIcon(), 0.5f));
		popupMenu
				.add(exportItem);

		// A null inner border lets TitledBorder fall back to the look-and-feel default border; the
		// title text is strings[15].
		this
				.setBorder(BorderFactory
						.createTitledBorder(
								null,
								strings[15],
								TitledBorder.DEFAULT_JUSTIFICATION,
								TitledBorder.TOP,
								new java.awt.Font(
										strings[17],
										Font.PLAIN, 11)));
		// The panel's minimum and preferred size are both 710x100, while the scroll pane inside it
		// asks for 790x200.
		this
				.setMinimumSize(new Dimension(
						710, 100));
		this
				.setPreferredSize(new Dimension(
						710, 100));

		this
				.setLayout(new BorderLayout());

		scrollPane
				.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane
				.setAutoscrolls(true);
		scrollPane
				.setFocusable(false);
		scrollPane
				.setPreferredSize(new Dimension(
						790, 200));

		// With auto-resize off, columns keep the widths set in configureTable and the table can be
		// wider than the viewport. handleKey and handleWheel scroll across that extra width.
		table
				.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// Makes the empty area below the last row part of the table, so clicks and drops there
		// reach it.
		table
				.setFillsViewportHeight(true);

		// Runs only after the table exists; one TableInputListener then serves wheel, mouse,
		// motion and key events.
		updateFont();
		MouseEventRedirector.getInstance().installOn(table);
		table.setTransferHandler(new FileDropHandler());
		table.addMouseWheelListener(tableInputListener);
		table.addMouseListener(tableInputListener);
		table.addMouseMotionListener(tableInputListener);
		table.addKeyListener(tableInputListener);
		scrollPane
				.setViewportView(table);

		// strings[16] is used as the BorderLayout constraint for the scroll pane.
		this
				.add(scrollPane, strings[16]);
	}

	/**
	 * Casts the event source to JComponent and starts a MOVE drag through that component's
	 * transfer handler.
	 */
	private void startDrag(MouseEvent event) {
		((JComponent) event.getSource()).getTransferHandler().exportAsDrag((JComponent) event.getSource(), event, TransferHandler.MOVE);
	}

	/**
	 * Acts only on the platform's popup-trigger event and places the menu at the event point,
	 * taken as table coordinates.
	 */
	private void showPopup(MouseEvent event) {
		if (event.isPopupTrigger())
			popupMenu.show(table, event.getPoint().x, event.getPoint().y);
	}

	/**
	 * With no rows, only Insert is handled; other keys return without being consumed. Right
	 * scrolling is clamped to the distance left: with a table 1000 wide, a 400-wide view at x=550
	 * and an increment of 80, the step becomes 50 and the view ends at the right edge. Left
	 * scrolling is clamped to viewport.x, so x=30 with an increment of 80 moves to 0. Tab is
	 * consumed and moves focus out of the table. Insert and Delete call the registry actions
	 * directly with a plain ActionEvent of id 0.
	 */
	private void handleKey(KeyEvent event) {
		Rectangle viewport = scrollPane.getViewport().getViewRect();
		Dimension tableSize = table.getSize(null);
		if (table.getRowCount() == 0) {
			if (event.getKeyCode() == KeyEvent.VK_INSERT) {
				event.consume();
				ActionRegistry.insertAction
						.actionPerformed(new ActionEvent(ColumnTablePanel.this, 0, ""));
			}
			return;
		}
		switch (event.getKeyCode()) {
		case KeyEvent.VK_TAB:
			event.consume();
			table.transferFocus();
			break;
		case KeyEvent.VK_RIGHT:
			event.consume();
			int horizontalOffset = table.getScrollableUnitIncrement(viewport, SwingConstants.HORIZONTAL, 1);
			if (horizontalOffset > tableSize.width- viewport.width - viewport.x)
				horizontalOffset = tableSize.width - viewport.width - viewport.x;
			scrollPane.getViewport().setViewPosition(new Point(viewport.x + horizontalOffset, viewport.y));
			break;
		case KeyEvent.VK_LEFT:
			event.consume();
			horizontalOffset = table.getScrollableUnitIncrement(viewport, SwingConstants.HORIZONTAL, -1);
			if (horizontalOffset > viewport.x)
				horizontalOffset = viewport.x;
			scrollPane.getViewport().setViewPosition(new Point(viewport.x - horizontalOffset, viewport.y));
			break;
		case KeyEvent.VK_INSERT:
			event.consume();
			ActionRegistry.insertAction
					.actionPerformed(new ActionEvent(ColumnTablePanel.this, 0, ""));
			break;
		case KeyEvent.VK_DELETE:
			event.consume();
			ActionRegistry.deleteAction
					.actionPerformed(new ActionEvent(ColumnTablePanel.this, 0, ""));
			break;
		default:
			break;
		}
	}

	/**
	 * Does nothing while the table is disabled, and a rotation of 0 does nothing in every branch.
	 * Shift scrolls horizontally and Ctrl scrolls vertically, each by one unit increment, clamped
	 * like handleKey so the view stays inside the table. With no modifier, each event moves the
	 * selection by exactly one row, whatever the rotation size, and stops at the first and last
	 * rows. With no selection (row -1), an upward turn does nothing.
	 */
	private void handleWheel(MouseWheelEvent event) {
		if (!table.isEnabled())
			return;
		Rectangle viewport = scrollPane.getViewport().getViewRect();
		Dimension tableSize = table.getSize(null);
		if (event.isShiftDown()) {
			if (event.getWheelRotation() < 0) {
				int horizontalOffset = table.getScrollableUnitIncrement(viewport, SwingConstants.HORIZONTAL, -1);
				if (horizontalOffset > viewport.x)
					horizontalOffset = viewport.x;
				scrollPane.getViewport().setViewPosition(new Point(viewport.x - horizontalOffset, viewport.y));
			} else if (event.getWheelRotation() > 0) {
				int horizontalOffset = table.getScrollableUnitIncrement(viewport, SwingConstants.HORIZONTAL, 1);
				if (horizontalOffset > tableSize.width - viewport.width - viewport.x)
					horizontalOffset = tableSize.width - viewport.width - viewport.x;
				scrollPane.getViewport().setViewPosition(new Point(viewport.x + horizontalOffset, viewport.y));
			}
		} else if (event.isControlDown()) {
			if (event.getWheelRotation() < 0) {
				int verticalOffset = table.getScrollableUnitIncrement(viewport, SwingConstants.VERTICAL, -1);
				if (verticalOffset > viewport.y)
					verticalOffset = viewport.y;
				scrollPane.getViewport().setViewPosition(new Point(viewport.x, viewport.y - verticalOffset));
			} else if (event.getWheelRotation() > 0) {
				int verticalOffset = table.getScrollableUnitIncrement(viewport, SwingConstants.VERTICAL, 1);
				if (verticalOffset > tableSize.height - viewport.height - viewport.y)
					verticalOffset = tableSize.height - viewport.height - viewport.y;
				scrollPane.getViewport().setViewPosition(new Point(viewport.x, viewport.y + verticalOffset));
			}
		} else {
			if (event.getWheelRotation() < 0) {
				if (table.getSelectedRow() <= 0)
					return;
				table.changeSelection(table.getSelectedRow() - 1,
						table.getSelectedColumn(), false, false);
			} else if (event.getWheelRotation() > 0) {
				if (table.getSelectedRow() >= table.getRowCount() - 1)
					return;
				table.changeSelection(table.getSelectedRow() + 1,
						table.getSelectedColumn(), false, false);
			}
		}
	}

	// entry points used by the listener classes
	static JTable accessTable(ColumnTablePanel panel) {
		return panel.table;
	}

	/**
	 * Like accessTable, these bridges only forward to the given panel, so listener classes can
	 * reach its private members.
	 */
	static void accessShowColumnMenu(ColumnTablePanel panel, Component invoker, int x, int y) {
		panel.showColumnMenu(invoker, x, y);
	}

	static void accessHandleKey(ColumnTablePanel panel, KeyEvent event) {
		panel.handleKey(event);
	}

	static void accessShowPopup(ColumnTablePanel panel, MouseEvent event) {
		panel.showPopup(event);
	}

	static void accessStartDrag(ColumnTablePanel panel, MouseEvent event) {
		panel.startDrag(event);
	}

	static void accessHandleWheel(ColumnTablePanel panel, MouseWheelEvent event) {
		panel.handleWheel(event);
	}

	/**
	 * Assigned in buildUi; configureTable attaches the scroll listener to its horizontal bar and
	 * puts the corner button on it.
	 */
	private JScrollPane scrollPane;
	JPopupMenu popupMenu;

	/**
	 * Shared by all instances; the static initializer sets it to false before any configureTable
	 * call can run.
	 */
	private static boolean initialized;

	/**
	 * Holds 18 entries, filled once in the static initializer and read by index throughout as
	 * keys, resource paths, labels and font names.
	 */
	private static final String[] strings;
	// decodes the string table
	static {
		String[] decodeStrings = new String[18];
		String obfuscatedCode = "";
		int decodeIndex = 0;
		int methodSize = -1;
		// Each pass XORs every character of the current text with a five-value key picked by
		// position modulo 5; character 7, for example, uses the value from case 2.
		decode: while (true) {
			char[] chars = obfuscatedCode.toCharArray();
			for (int i = 0, codePoint; i < chars.length; i++) {
				switch (i % 5) {
				case 0:
					codePoint = 36;
					break;
				case 1:
					codePoint = 6;
					break;
				case 2:
					codePoint = 104;
					break;
				case 3:
					codePoint = 23;
					break;
				default:
					codePoint = 44;
					break;
				}
				chars[i] = (char) (chars[i] ^ codePoint);
			}
			// intern makes equal strings share one instance with matching literals.
			String code = new String(chars).intern();
			// methodSize starts at -1, so the first pass falls to default and fills index 0. Each
			// case k then fills index k+1 and moves on to k+1. Case 16 fills index 17, publishes
			// the array and leaves the loop, so there are 18 passes and each slot is written
			// exactly once.
			switch (methodSize) {
			case 0:
				decodeStrings[decodeIndex] = code;
				obfuscatedCode = "";
				methodSize = 1;
				decodeIndex = 2;
				continue;
			case 1:
				decodeStrings[decodeIndex] = code;
				obfuscatedCode = "";
				methodSize = 2;
				decodeIndex = 3;
				continue;
			case 2:
				decodeStrings[decodeIndex] = code;
				obfuscatedCode = "";
				methodSize = 3;
				decodeIndex = 4;
				continue;
			case 3:
				decodeStrings[decodeIndex] = code;
				obfuscatedCode = "";
				methodSize = 4;
				decodeIndex = 5;
				continue;
			case 4:
				decodeStrings[decodeIndex] = code;
				obfuscatedCode = "";
				methodSize = 5;
				decodeIndex = 6;
				continue;
			case 5:
				decodeStrings[decodeIndex] = code;
				obfuscatedCode = "";
				methodSize = 6;
				decodeIndex = 7;
				continue;
			case 6:
				decodeStrings[decodeIndex] = code;
				obfuscatedCode = "";
				methodSize = 7;
				decodeIndex = 8;
				continue;
			case 7:
				decodeStrings[decodeIndex] = code;
				obfuscatedCode = "";
				methodSize = 8;
				decodeIndex = 9;
				continue;
			case 8:
				decodeStrings[decodeIndex] = code;
				obfuscatedCode = "";
				methodSize = 9;
				decodeIndex = 10;
				continue;
			case 9:
				decodeStrings[decodeIndex] = code;
				obfuscatedCode = "";
				methodSize = 10;
				decodeIndex = 11;
				continue;
			case 10:
				decodeStrings[decodeIndex] = code;
				obfuscatedCode = "";
				methodSize = 11;
				decodeIndex = 12;
				continue;
			case 11:
				decodeStrings[decodeIndex] = code;
				obfuscatedCode = "";
				methodSize = 12;
				decodeIndex = 13;
				continue;
			case 12:
				decodeStrings[decodeIndex] = code;
				obfuscatedCode = "";
				methodSize = 13;
				decodeIndex = 14;
				continue;
			case 13:
				decodeStrings[decodeIndex] = code;
				obfuscatedCode = "";
				methodSize = 14;
				decodeIndex = 15;
				continue;
			case 14:
				decodeStrings[decodeIndex] = code;
				obfuscatedCode = "";
				methodSize = 15;
				decodeIndex = 16;
				continue;
			case 15:
				decodeStrings[decodeIndex] = code;
				obfuscatedCode = "";
				methodSize = 16;
				decodeIndex = 17;
				continue;
			case 16:
				decodeStrings[decodeIndex] = code;
				strings = decodeStrings;
				initialized = false;
				break decode;
			default:
				decodeStrings[decodeIndex] = code;
				obfuscatedCode = "";
				methodSize = 0;
				decodeIndex = 1;
			}
		}
	}

}
