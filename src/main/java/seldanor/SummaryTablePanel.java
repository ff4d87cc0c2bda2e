package seldanor;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * The table of the session options dialog ({@link SettingsDialog}): rows of two whole numbers
 * and a value, each cell empty until set, as many rows as the dialog's defaults clear (99).
 */
@SuppressWarnings("serial")
class SummaryTablePanel extends JScrollPane {

    static final int ROWS = 99;

    final JTable table;

    SummaryTablePanel() {
        table = new JTable(new DefaultTableModel(new String[] { "First", "Second", "Value" }, ROWS) {
            @Override
            public Class<?> getColumnClass(int column) {
                return column == 2 ? Double.class : Integer.class;
            }
        });
        table.setFillsViewportHeight(true);
        setViewportView(table);
    }
}
