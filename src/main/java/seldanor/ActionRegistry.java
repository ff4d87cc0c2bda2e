package seldanor;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.net.URI;
import java.util.StringJoiner;
import java.util.logging.Level;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * The actions the jump table and the program share. The table's keys fire {@link #insertAction}
 * on Insert and {@link #deleteAction} on Delete, which insert a jump and delete the
 * selected jumps; {@link #copyAction} copies the selected rows. The actions that open a
 * window hand their command to {@link MainWindow#handleAction}.
 */
final class ActionRegistry {

	private static final int INSERT = 0, DELETE = 1, COPY = 2, SELECT_ALL = 3, COMMAND = 4, LINK = 5;

	/** Inserts a jump after the selected one (Insert). */
	static final Action insertAction = new RegistryAction("Insert jump", INSERT,
			KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0));

	/** Deletes the selected jumps (Delete). */
	static final Action deleteAction = new RegistryAction("Delete jumps", DELETE,
			KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));

	/** Copies the selected rows to the clipboard, a line per row and a tab between cells. */
	static final Action copyAction = new RegistryAction("Copy", COPY,
			KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_DOWN_MASK));

	/** Selects all rows of the table. */
	static final Action selectAllAction = new RegistryAction("Select all", SELECT_ALL,
			KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_DOWN_MASK));

	/** Opens the export of the logbook. */
	static final Action exportAction = command("Export...", MainWindow.CMD_EXPORT);

	/** Shows the selected jump in the jump window. */
	static final Action defaultAction = command("Show jump", MainWindow.CMD_JUMP);

	/** The root of the navigation tree: opens the jumper's profile. */
	static final Action rootAction = command("Jumper profile", MainWindow.CMD_PROFILE);

	/** Link of the about box: the program's web site. */
	static final Action aboutLinkAction = link("Web site", "");

	/** Links of the registration dialog: the web site and the registration page. */
	static final Action firstLinkAction = link("Web site", "");
	static final Action secondLinkAction = link("Register online", "register");

	private static Action command(String name, String command) {
		Action action = new RegistryAction(name, COMMAND, null);
		action.putValue(Action.ACTION_COMMAND_KEY, command);
		return action;
	}

	private static Action link(String name, String page) {
		Action action = new RegistryAction(name, LINK, null);
		action.putValue(Action.LONG_DESCRIPTION, page);
		return action;
	}

	/** The text of the selected rows: the visible columns in table order, tab-separated. */
	static String selectedRowsText(JTable table) {
		StringBuilder text = new StringBuilder();
		for (int row : table.getSelectedRows()) {
			StringJoiner line = new StringJoiner("\t");
			for (int column = 0; column < table.getColumnCount(); column++)
				if (table.getColumnModel().getColumn(column).getPreferredWidth() != 0)
					line.add(cellText(table, row, column));
			text.append(line).append('\n');
		}
		return text.toString();
	}

	private static String cellText(JTable table, int row, int column) {
		Component component = table.prepareRenderer(table.getCellRenderer(row, column), row, column);
		if (component instanceof JLabel && ((JLabel) component).getText() != null)
			return ((JLabel) component).getText();
		Object value = table.getValueAt(row, column);
		return value == null ? "" : value.toString();
	}

	@SuppressWarnings("serial")
	private static class RegistryAction extends AbstractAction {
		private final int kind;

		RegistryAction(String name, int kind, KeyStroke key) {
			super(name);
			this.kind = kind;
			if (key != null)
				putValue(ACCELERATOR_KEY, key);
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			switch (kind) {
			case INSERT:
				JumpSelectionController.getInstance().insertEntry();
				break;
			case DELETE:
				JumpSelectionController.getInstance().removeSelectedEntries();
				break;
			case COPY:
				Toolkit.getDefaultToolkit().getSystemClipboard().setContents(
						new StringSelection(selectedRowsText(ColumnTablePanel.getInstance().getTable())), null);
				break;
			case SELECT_ALL:
				ColumnTablePanel.getInstance().getTable().selectAll();
				break;
			case COMMAND:
				MainWindow.getInstance().handleAction(new ActionEvent(e.getSource(), e.getID(),
						(String) getValue(ACTION_COMMAND_KEY)));
				break;
			default:
				browse(e, Settings.getBaseUrl() + getValue(LONG_DESCRIPTION));
				break;
			}
		}

		private static void browse(ActionEvent e, String address) {
			Component parent = e.getSource() instanceof Component
					? SwingUtilities.getWindowAncestor((Component) e.getSource()) : null;
			try {
				if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
					throw new UnsupportedOperationException("no web browser");
				Desktop.getDesktop().browse(new URI(address));
			} catch (Exception ex) {
				AppLogger.getLogger().log(Level.WARNING, "Cannot open " + address, ex);
				JOptionPane.showMessageDialog(parent, "Please open " + address + " in a web browser.",
						"Web site", JOptionPane.INFORMATION_MESSAGE);
			}
		}
	}
}
