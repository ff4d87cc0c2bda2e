/*
 * Builds a panel filled by a scroll pane around a sortable three-column JTable, backed by a
 * TypedTableModel seeded with eleven empty rows. The constructor runs initComponents once. That
 * method configures the table, then relabels columns 0 and 2 by AppUtils.isMetric(). All labels
 * and the font name come from STRINGS, which the static initializer fills at class initialization,
 * before any constructor runs. The table field is public, so other code reaches the model and rows
 * through it.
 */
package seldanor;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.TableColumn;

public class DataTablePanel extends JPanel {
	private JScrollPane scrollPane;
	public JTable table;
	
	public DataTablePanel() {
		initComponents();
	}
	
	private void initComponents() {
		scrollPane = new JScrollPane();
		table = new JTable();
		
		setLayout(new BorderLayout());
		
		// Columns must fit the viewport width, because nothing scrolls sideways.
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		{
			table.setAutoCreateRowSorter(true);
			table.setFont(new Font(STRINGS[3], Font.PLAIN, 12));
			// The all-null rows are placeholders, so the grid shows empty cells before data
			// arrives. Each row's length of three must match the three column names.
			table.setModel(new TypedTableModel(
				this,
				new Object[][] {
					{null, null, null},
					{null, null, null},
					{null, null, null},
					{null, null, null},
					{null, null, null},
					{null, null, null},
					{null, null, null},
					{null, null, null},
					{null, null, null},
					{null, null, null},
					{null, null, null},
				},
				new String[] {
					STRINGS[5], STRINGS[2], STRINGS[0]
				}
			));
			table.setFillsViewportHeight(true);
			table.setRowSelectionAllowed(false);
			table.getTableHeader().setResizingAllowed(false);
			table.getTableHeader().setReorderingAllowed(false);
			table.putClientProperty(STRINGS[9], Boolean.TRUE);

			{
				// Headers are set after setModel because JTable rebuilds its columns when a model
				// is installed, which discards these labels. Installing another model later has
				// the same effect.
				final TableColumn column = table.getColumnModel().getColumn(0);
				if(AppUtils.isMetric()) {
					column.setHeaderValue(new StringBuilder().append(STRINGS[6])
														.append("")
														.toString());
				} else {
					column.setHeaderValue(new StringBuilder().append(STRINGS[6])
														.append(STRINGS[10])
														.append("")
														.toString());
				}
			}
			{
				// Column 1 keeps the name given to the model; only columns 0 and 2 depend on the
				// unit setting.
				final TableColumn column = table.getColumnModel().getColumn(2);
				if(AppUtils.isMetric()) {
					column.setHeaderValue(new StringBuilder().append(STRINGS[8])
														.append(STRINGS[7])
														.append("")
														.toString());
				} else {
					column.setHeaderValue(new StringBuilder().append(STRINGS[8])
														.append(STRINGS[1])
														.append("")
														.toString());
				}
			}
		}
		scrollPane.setViewportView(table);
		
		add(scrollPane, STRINGS[4]);
	}

	private static final String[] STRINGS;

	static {
		// initComponents reads all eleven slots, indices 0 through 10.
		String[] values = new String[11];
		for(int index = 0; index < values.length; index++) {
			values[index] = decode("");
		}
		STRINGS = values;
	}

	// XORs each character with a repeating five-value key
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		int tick = 0;
		while(tick < chars.length) {
			int number;
			switch(tick % 5) {
				case 0:
					number = 0x006B;
					break;
				case 1:
					number = 0x003E;
					break;
				case 2:
					number = 0x0010;
					break;
				case 3:
					number = 0x0019;
					break;
				default:
					number = 0x0075;
			}
			chars[tick] = (char) (chars[tick] ^ number);
			tick++;
		}
		// Interning makes equal decoded strings share one instance.
		return new String(chars).intern();
	}
}
