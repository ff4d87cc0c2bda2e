/*
 * Shows a modal dialog with three editable tables of column settings: a five-column main table and
 * two two-column tables, each editable through combo boxes filled from LogbookModel. The
 * constructor builds the components, fills every table from the Session arrays and the Settings
 * values stored for the session folder, then wires keyboard shortcuts. OK stops any pending edits,
 * then copies table values back into the Session arrays and into Settings. Cancel, Escape and the
 * window close button dispose the shared static tracker instead. Every close path records the
 * window location and disposes the dialog. Separate listener classes reach the private handlers
 * through the static dispatch methods.
 */
package seldanor;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/**
 * Modal dialog that edits three tables of column settings. The values are
 * read from and written back to the folder of the given {@link Session}.
 */
class ColumnSettingsDialog extends JDialog {
    /**
     * Filled once by the static initializer and read by index for the title, headings, font name,
     * button texts and action commands; strings[1] and strings[2] serve both as the button texts
     * and as the commands onButtonAction compares against.
     */
    private static final String[] strings;
    /**
     * Static, so each new dialog replaces the tracker used by all instances; saveSettings(false)
     * disposes whichever tracker was stored last.
     */
    private static ProgressTracker tracker;
    private Session session;

    static {
        // Twenty slots, one per entry of the encoded array, so result index i always matches
        // source index i.
        String[] strArr = new String[20];
        String[] encoded = {
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", ""
        };
        for (int index = 0; index < encoded.length; index++) {
            char[] charArray = encoded[index].toCharArray();
            int pos = 0;
            // each literal is XOR-masked with a repeating five-value key
            while (pos < charArray.length) {
                int mask;
                // The mask depends only on pos % 5, so characters 0, 5, 10 and so on share one
                // mask, and the cycle restarts for every entry.
                switch (pos % 5) {

                    case 0:
                        mask = 45;
                        break;

                    case 1:
                        mask = 62;
                        break;

                    case 2:
                        mask = 58;
                        break;

                    case 3:
                        mask = 113;
                        break;

                    default:
                        mask = 5;

                }
                charArray[pos] = (char) (charArray[pos] ^ mask);
                pos++;
            }
            // Interning lets equal results share one instance; callers still compare with equals,
            // so nothing depends on identity.
            strArr[index] = new String(charArray).intern();
        }
        strings = strArr;
    }

    /**
     * Must run after initComponents, which creates the combos and tables with empty models; rows
     * are appended and then filled by model index, which matches the loop index only because each
     * model starts with zero rows.
     */
    private void populateTables() {
        int token = Session.flowToken;
        // Preferred widths 70, 70, 100, 40 and 70 (350 in all) act as relative weights, since the
        // scroll pane never shows a horizontal bar and the table stretches to fit.
        this.mainTable.getColumnModel().getColumn(0).setPreferredWidth(70);
        this.mainTable.getColumnModel().getColumn(1).setPreferredWidth(70);
        this.mainTable.getColumnModel().getColumn(2).setPreferredWidth(100);
        this.mainTable.getColumnModel().getColumn(3).setPreferredWidth(40);
        this.mainTable.getColumnModel().getColumn(4).setPreferredWidth(70);
        // One renderer instance is shared by every combo-edited column in all three tables, so all
        // of them show the same tooltip.
        DefaultTableCellRenderer defaultTableCellRenderer = new DefaultTableCellRenderer();
        defaultTableCellRenderer.setToolTipText(strings[17]);
        this.nameCombo.setModel(new DefaultComboBoxModel(
            LogbookModel.getInstance().getDistinctValues(strings[15], true, true)));
        // The blank first item lets a user clear a cell; onComboAction keeps it first, because
        // every string compares greater than or equal to it.
        this.nameCombo.insertItemAt("", 0);
        // The combo becomes the cell editor, so typed or picked text stays in the editor until
        // stopCellEditing commits it into the model.
        this.mainTable.getColumnModel().getColumn(1).setCellEditor(new ComboBoxCellEditor(this.nameCombo));
        this.mainTable.getColumnModel().getColumn(1).setCellRenderer(defaultTableCellRenderer);
        this.valueCombo.setModel(new DefaultComboBoxModel(
            LogbookModel.getInstance().getDistinctValues(true, true)));
        this.valueCombo.insertItemAt("", 0);
        this.mainTable.getColumnModel().getColumn(2).setCellEditor(new ComboBoxCellEditor(this.valueCombo));
        this.mainTable.getColumnModel().getColumn(2).setCellRenderer(defaultTableCellRenderer);
        this.typeCombo.setModel(new DefaultComboBoxModel(
            LogbookModel.getInstance().getDistinctValues(strings[10], true, true)));
        this.typeCombo.insertItemAt("", 0);
        this.mainTable.getColumnModel().getColumn(4).setCellEditor(new ComboBoxCellEditor(this.typeCombo));
        this.mainTable.getColumnModel().getColumn(4).setCellRenderer(defaultTableCellRenderer);
        int row = 0;
        while (row < Session.keys.length) {
            ((DefaultTableModel)this.mainTable.getModel()).addRow((Vector)null);
            this.mainTable.getModel().setValueAt(Session.keys[row], row, 0);
            this.mainTable.getModel().setValueAt(Settings.getDefaultValue(this.session.folder, Session.keys[row], Session.keys[row]), row, 1);
            this.mainTable.getModel().setValueAt(Settings.getColumnTwo(this.session.folder, Session.keys[row]), row, 2);
            // saveSettings later casts column 3 to Integer, so the value placed here has to be an
            // Integer or saving will throw ClassCastException.
            this.mainTable.getModel().setValueAt(Settings.getLimitValue(this.session.folder, Session.keys[row], 0), row, 3);
            this.mainTable.getModel().setValueAt(Settings.getNote(this.session.folder, Session.keys[row]), row, 4);
            row++;
            if (token != 0) {
                break;
            }
        }
        this.pageCombo.setModel(new DefaultComboBoxModel(
            LogbookModel.getInstance().getDistinctValues(strings[16], true, true)));
        this.pageCombo.insertItemAt("", 0);
        this.pageTable.getColumnModel().getColumn(1).setCellEditor(new ComboBoxCellEditor(this.pageCombo));
        this.pageTable.getColumnModel().getColumn(1).setCellRenderer(defaultTableCellRenderer);
        int pageRow = 0;
        while (pageRow < Session.headers.length) {
            ((DefaultTableModel)this.pageTable.getModel()).addRow((Vector)null);
            this.pageTable.getModel().setValueAt(Session.headers[pageRow], pageRow, 0);
            // Page rows pair each Session.headers entry with its stored suffix; column 0 keeps the
            // header, and it is the key used when saving.
            this.pageTable.getModel().setValueAt(Settings.readSuffix(this.session.folder, Session.headers[pageRow], Session.headers[pageRow]), pageRow, 1);
            pageRow++;
            if (token != 0) {
                break;
            }
        }
        this.sectionCombo.setModel(new DefaultComboBoxModel(
            LogbookModel.getInstance().getDistinctValues(strings[14], true, true)));
        this.sectionCombo.insertItemAt("", 0);
        this.sectionTable.getColumnModel().getColumn(1).setCellEditor(new ComboBoxCellEditor(this.sectionCombo));
        this.sectionTable.getColumnModel().getColumn(1).setCellRenderer(defaultTableCellRenderer);
        for (int sectionRow = 0; sectionRow < Session.options.length; sectionRow++) {
            ((DefaultTableModel)this.sectionTable.getModel()).addRow((Vector)null);
            this.sectionTable.getModel().setValueAt(Session.options[sectionRow], sectionRow, 0);
            // Section rows pair each Session.options entry with its stored name in the same way.
            this.sectionTable.getModel().setValueAt(Settings.readName(this.session.folder, Session.options[sectionRow], Session.options[sectionRow]), sectionRow, 1);
            if (token != 0) {
                return;
            }
        }
    }

    /**
     * Runs after populateTables, so editor support is installed on combos whose models and blank
     * first items are already in place.
     */
    private void configureCombos() {
        ComboBoxEditorSupport.installEditorSupport(this.nameCombo);
        ComboBoxEditorSupport.installEditorSupport(this.valueCombo);
        ComboBoxEditorSupport.installEditorSupport(this.typeCombo);
        ComboBoxEditorSupport.installEditorSupport(this.pageCombo);
        ComboBoxEditorSupport.installEditorSupport(this.sectionCombo);
    }

    /**
     * The order matters: components must exist before the location is computed and the tables are
     * filled, and the combos must be filled before editor support is installed.
     */
    ColumnSettingsDialog(Frame frame, ProgressTracker tracker, Session session) {
        super(frame);
        ColumnSettingsDialog.tracker = tracker;
        this.session = session;
        initComponents();
        setLocation(Settings.getWindowLocation(frame, this));
        populateTables();
        configureCombos();
        // WHEN_IN_FOCUSED_WINDOW makes Escape and F1 work whichever child holds the focus,
        // including a table cell editor.
        getRootPane().registerKeyboardAction(new ColumnSettingsCancelAction(this), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        getRootPane().registerKeyboardAction(new HelpAction(strings[19]), KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        tracker.logStatus(strings[18], Level.FINE);
    }

	/**
	 * Re-packs on every resize so the layout returns to its preferred size.
	 */
	private void onComponentResized(ComponentEvent evt) {

		pack();

	}

	/**
	 * Closing from the title bar behaves like Cancel: nothing from the tables is written, but the
	 * location is still saved.
	 */
	private void onWindowClosing(WindowEvent evt) {

		saveSettings(false);

	}

	/**
	 * Adds a typed entry to the source combo's own list so it can be picked again while the dialog
	 * is open; the list is never written to Settings.
	 */
	private void onComboAction(ActionEvent evt) {
		if (!evt.getActionCommand().equals(strings[0])) {
			return;
		}
		// only a typed entry that is not in the list yet gets added
		if (((JComboBox)evt.getSource()).getSelectedIndex() != -1) {
			return;
		}
		// insert it at its case-insensitive sorted position
		int position = 0;
		// Advances past every item that sorts at or before the typed text. Example: items "",
		// "Alpha", "Gamma" and typed "beta" gives position 2, between Alpha and Gamma. A case
		// variant such as "alpha" is not found by getSelectedIndex, which matches with equals, so
		// it lands just after "Alpha".
		while (position < ((JComboBox)evt.getSource()).getItemCount()
				&& ((JComboBox)evt.getSource()).getSelectedItem().toString().compareToIgnoreCase(((JComboBox)evt.getSource()).getItemAt(position).toString()) >= 0) {
			position++;
		}
		((JComboBox)evt.getSource()).insertItemAt(((JComboBox)evt.getSource()).getSelectedItem(), position);
	}

	/**
	 * A JButton's default action command is its text, so strings[1] matches OK and strings[2]
	 * matches Cancel; both buttons share one listener class.
	 */
	private void onButtonAction(ActionEvent evt) {
		int token = Session.flowToken;
		try {
			if (evt.getActionCommand().equals(strings[1])) {
				saveSettings(true);
				if (token == 0) {
					return;
				}
			}
			if (evt.getActionCommand().equals(strings[2])) {
				saveSettings(false);
			}
		} catch (RuntimeException e) {
			throw e;
		}
	}

	/**
	 * Swing's table uses Tab to move between cells; these checks let Tab leave the table only from
	 * the last cell, and Shift+Tab only from the first. Consuming the event stops the table from
	 * also wrapping to the other end.
	 */
	private void onTableKey(KeyEvent evt) {
		if (evt.getKeyCode() != KeyEvent.VK_TAB) {
			return;
		}
		JTable table = (JTable)evt.getSource();
		if (evt.isShiftDown()) {
			// Shift+Tab on the first cell moves the focus out of the table
			if (table.getSelectedRow() == 0 && table.getSelectedColumn() == 0) {
				evt.consume();
				table.transferFocusBackward();
			}
			return;
		}
		// Tab on the last cell moves the focus out of the table
		if (table.getSelectedRow() == table.getRowCount() - 1
				&& table.getSelectedColumn() == table.getColumnCount() - 1) {
			evt.consume();
			table.transferFocus();
		}
	}

	/**
	 * Attached only to nameCombo, so it ends the edit of main-table column 1, the column that
	 * combo edits.
	 */
	private void onEditorKey(KeyEvent evt) {
		// Tab or Enter ends the edit
		if (evt.getKeyCode() == KeyEvent.VK_TAB || evt.getKeyCode() == KeyEvent.VK_ENTER) {
			this.mainTable.getColumnModel().getColumn(1).getCellEditor().stopCellEditing();
		}
	}

    @Override
    public void setVisible(boolean b) {
        super.setVisible(b);
        if (b) {
            toFront();
        }
    }

	/**
	 * Builds every component without data; populateTables fills them later.
	 */
	private void initComponents() {

		this.sectionCombo = new JComboBox();
		this.pageCombo = new JComboBox();
		this.nameCombo = new JComboBox();
		this.valueCombo = new JComboBox();
		this.typeCombo = new JComboBox();
		this.mainScroll = new JScrollPane();
		this.mainTable = new JTable();
		this.pageScroll = new JScrollPane();
		this.pageTable = new JTable();
		this.sectionScroll = new JScrollPane();
		this.sectionTable = new JTable();
		this.okButton = new JButton();
		this.cancelButton = new JButton();
		// Editable combos accept free text as well as list items; the section, page, value and
		// type combos route actions to onComboAction, and the name combo instead gets the key
		// listener for onEditorKey.
		this.sectionCombo.setEditable(true);
		this.sectionCombo.setFont(new Font(strings[6], Font.PLAIN, 11));
		this.sectionCombo.addActionListener(new ColumnSettingsSectionComboListener(this));
		this.pageCombo.setEditable(true);
		this.pageCombo.setFont(new Font(strings[6], Font.PLAIN, 11));
		this.pageCombo.addActionListener(new ColumnSettingsPageComboListener(this));
		this.nameCombo.setEditable(true);
		this.nameCombo.setFont(new Font(strings[6], Font.PLAIN, 11));
		this.nameCombo.addKeyListener(new EditorKeyListener(this));
		this.valueCombo.setEditable(true);
		this.valueCombo.setFont(new Font(strings[6], Font.PLAIN, 11));
		this.valueCombo.addActionListener(new ColumnSettingsValueComboListener(this));
		this.typeCombo.setEditable(true);
		this.typeCombo.setFont(new Font(strings[6], Font.PLAIN, 11));
		this.typeCombo.addActionListener(new ColumnSettingsTypeComboListener(this));
		setTitle(strings[11]);
		setFont(new Font(strings[6], Font.PLAIN, 12));
		setIconImage(new ImageIcon(getClass().getResource(strings[13])).getImage());
		// Modal, so the owner frame stays blocked until one of the close paths disposes the
		// dialog.
		setModal(true);
		setName(getTitle());
		setResizable(false);
		addWindowListener(new ColumnSettingsCloseAdapter(this));
		addComponentListener(new ColumnSettingsResizeListener(this));
		this.mainScroll.setBorder(BorderFactory.createTitledBorder(null, strings[5], TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
		this.mainScroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		this.mainScroll.setFocusable(false);
		this.mainScroll.setFont(new Font(strings[6], Font.PLAIN, 12));
		this.mainScroll.setOpaque(false);
		this.mainTable.setAutoCreateRowSorter(true);
		this.mainTable.setFont(new Font(strings[6], Font.PLAIN, 12));
		// Five headings for the main table; strings[8] and strings[12] also head the two-column
		// tables, so the first two headings match across all three.
		this.mainTable.setModel(new EditableTableModel(this, new Object[0][], new String[] { strings[8], strings[12], strings[3], strings[4], strings[10] }));
		this.mainTable.setFillsViewportHeight(true);
		// Row height is 1.5 times the font size, rounded: a 12-point font gives 18 pixels.
		this.mainTable.setRowHeight((int)Math.round(this.mainTable.getFont().getSize() * 1.5));
		this.mainTable.setRowSelectionAllowed(false);
		this.mainTable.addKeyListener(new ColumnSettingsMainTableKeyListener(this));
		this.mainScroll.setViewportView(this.mainTable);
		this.pageScroll.setBorder(BorderFactory.createTitledBorder(null, strings[9], TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
		this.pageScroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		this.pageScroll.setFocusable(false);
		this.pageScroll.setFont(new Font(strings[6], Font.PLAIN, 12));
		this.pageScroll.setOpaque(false);
		this.pageTable.setAutoCreateRowSorter(true);
		this.pageTable.setFont(new Font(strings[6], Font.PLAIN, 12));
		this.pageTable.setModel(new ColumnTypeTableModel(this, new Object[0][], new String[] { strings[8], strings[12] }));
		this.pageTable.setFillsViewportHeight(true);
		this.pageTable.setRowHeight((int)Math.round(this.pageTable.getFont().getSize() * 1.5));
		this.pageTable.setRowSelectionAllowed(false);
		this.pageTable.addKeyListener(new ColumnSettingsPageTableKeyListener(this));
		this.pageScroll.setViewportView(this.pageTable);
		this.sectionScroll.setBorder(BorderFactory.createTitledBorder(null, strings[7], TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
		this.sectionScroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		this.sectionScroll.setFocusable(false);
		this.sectionScroll.setFont(new Font(strings[6], Font.PLAIN, 12));
		this.sectionScroll.setOpaque(false);
		this.sectionTable.setAutoCreateRowSorter(true);
		this.sectionTable.setFont(new Font(strings[6], Font.PLAIN, 12));
		this.sectionTable.setModel(new ColumnSettingsSectionTableModel(this, new Object[0][], new String[] { strings[8], strings[12] }));
		this.sectionTable.setFillsViewportHeight(true);
		this.sectionTable.setRowHeight((int)Math.round(this.sectionTable.getFont().getSize() * 1.5));
		this.sectionTable.setRowSelectionAllowed(false);
		this.sectionTable.addKeyListener(new ColumnSettingsSectionTableKeyListener(this));
		this.sectionScroll.setViewportView(this.sectionTable);
		this.okButton.setFont(new Font(strings[6], Font.PLAIN, 12));
		this.okButton.setText(strings[1]);
		this.okButton.setMinimumSize(new Dimension(80, 25));
		this.okButton.setPreferredSize(new Dimension(80, 25));
		// Makes Enter trigger OK unless a focused component consumes it first, for example an open
		// cell editor.
		getRootPane().setDefaultButton(this.okButton);
		this.okButton.addActionListener(new ColumnSettingsButtonListener(this));
		this.cancelButton.setFont(new Font(strings[6], Font.PLAIN, 12));
		this.cancelButton.setText(strings[2]);
		this.cancelButton.setMinimumSize(new Dimension(80, 25));
		this.cancelButton.setPreferredSize(new Dimension(80, 25));
		this.cancelButton.addActionListener(new ColumnSettingsButtonListener(this));
		GroupLayout groupLayout = new GroupLayout(getContentPane());
		getContentPane().setLayout(groupLayout);
		// Places the main table across the full width, with the page table (238 wide) and the
		// section table side by side below it; OK and Cancel sit under the section table, 37
		// pixels in from the right.
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(groupLayout.createSequentialGroup().addContainerGap().addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.mainScroll, GroupLayout.DEFAULT_SIZE, 478, Short.MAX_VALUE).addGroup(groupLayout.createSequentialGroup().addComponent(this.pageScroll, GroupLayout.PREFERRED_SIZE, 238, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.sectionScroll, GroupLayout.DEFAULT_SIZE, 234, Short.MAX_VALUE).addGroup(GroupLayout.Alignment.TRAILING, groupLayout.createSequentialGroup().addComponent(this.okButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.cancelButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(37, 37, 37))))).addContainerGap()));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(groupLayout.createSequentialGroup().addContainerGap().addComponent(this.mainScroll, GroupLayout.PREFERRED_SIZE, 142, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(this.sectionScroll, 0, 0, Short.MAX_VALUE).addComponent(this.pageScroll, GroupLayout.DEFAULT_SIZE, 93, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.cancelButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(this.okButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
		pack();
	}

	/**
	 * The single close path for OK (true) and for Cancel, Escape or window closing (false).
	 */
	private void saveSettings(boolean save) {
		int token = Session.flowToken;
		// Stored before branching, so the location persists whether or not the values are saved.
		Settings.setWindowLocation(this, getLocation());
		if (save) {
			// Commits any text still in an open combo editor into the model; without this, the
			// last cell being edited would be read with its old value.
			this.mainTable.getColumnModel().getColumn(1).getCellEditor().stopCellEditing();
			this.mainTable.getColumnModel().getColumn(2).getCellEditor().stopCellEditing();
			this.mainTable.getColumnModel().getColumn(4).getCellEditor().stopCellEditing();
			this.pageTable.getColumnModel().getColumn(1).getCellEditor().stopCellEditing();
			this.sectionTable.getColumnModel().getColumn(1).getCellEditor().stopCellEditing();

			// Reads by model row index, which matches the fill order in populateTables even if the
			// user sorted the view.
			for (int row = 0; row < Session.keys.length; row++) {
				// Session.keys[row] takes the edited column-1 value, while the Settings key comes
				// from column 0, so the original key in column 0 stays the storage key.
				Session.keys[row] = (String) this.mainTable.getModel().getValueAt(row, 1);
				Settings.putValue(this.session.folder, (String) this.mainTable.getModel().getValueAt(row, 0), Session.keys[row]);
				Session.units[row] = (String) this.mainTable.getModel().getValueAt(row, 2);
				Settings.putDescription(this.session.folder, (String) this.mainTable.getModel().getValueAt(row, 0), Session.units[row]);
				Session.indexes[row] = (Integer) this.mainTable.getModel().getValueAt(row, 3);
				Settings.putLimit(this.session.folder, (String) this.mainTable.getModel().getValueAt(row, 0), Session.indexes[row]);
				Session.labels[row] = (String) this.mainTable.getModel().getValueAt(row, 4);
				Settings.putNote(this.session.folder, (String) this.mainTable.getModel().getValueAt(row, 0), Session.labels[row]);
				if (token != 0) {
					break;
				}
			}
			for (int row = 0; row < Session.headers.length; row++) {
				Session.headers[row] = (String) this.pageTable.getModel().getValueAt(row, 1);
				Settings.writeSuffix(this.session.folder, (String) this.pageTable.getModel().getValueAt(row, 0), Session.headers[row]);
				if (token != 0) {
					break;
				}
			}
			for (int row = 0; row < Session.options.length; row++) {
				Session.options[row] = (String) this.sectionTable.getModel().getValueAt(row, 1);
				Settings.writeName(this.session.folder, (String) this.sectionTable.getModel().getValueAt(row, 0), Session.options[row]);
				if (token != 0) {
					break;
				}
			}
		} else {
			// Only the cancel path disposes the tracker; a successful save leaves it in use.
			tracker.dispose();
		}
		dispose();
	}

	/**
	 * Package-level static entry points let the separate listener classes call the private
	 * handlers without those handlers being exposed.
	 */
	static void dispatchSave(ColumnSettingsDialog target, boolean save) {
		target.saveSettings(save);
	}

	static void dispatchAction(ColumnSettingsDialog target, ActionEvent evt) {
		target.onComboAction(evt);
	}

	static void dispatchEditorKey(ColumnSettingsDialog target, KeyEvent evt) {
		target.onEditorKey(evt);
	}

	static void dispatchWindow(ColumnSettingsDialog target, WindowEvent evt) {
		target.onWindowClosing(evt);
	}

	static void dispatchComponent(ColumnSettingsDialog target, ComponentEvent evt) {
		target.onComponentResized(evt);
	}

	static void dispatchTableKey(ColumnSettingsDialog target, KeyEvent evt) {
		target.onTableKey(evt);
	}

	static void dispatchButton(ColumnSettingsDialog target, ActionEvent evt) {
		target.onButtonAction(evt);
	}

    /**
     * Resets the Session arrays from column 0 of each table, the original keys, and clears the
     * units, indexes and labels, without touching Settings. Disposes the dialog only when close is
     * true.
     */
    void collectValues(boolean close) {
        int token = Session.flowToken;
        for (int row = 0; row < Session.keys.length; row++) {
            Session.keys[row] = (String)this.mainTable.getModel().getValueAt(row, 0);
            Session.units[row] = "";
            Session.indexes[row] = 0;
            Session.labels[row] = "";
            if (token != 0) {
                break;
            }
        }
        for (int row = 0; row < Session.headers.length; row++) {
            Session.headers[row] = (String)this.pageTable.getModel().getValueAt(row, 0);
            if (token != 0) {
                break;
            }
        }
        for (int row = 0; row < Session.options.length; row++) {
            Session.options[row] = (String)this.sectionTable.getModel().getValueAt(row, 0);
            if (token != 0) {
                return;
            }
        }
        if (close) {
            dispose();
        }
    }
    /**
     * Public combos serve as cell editors; the Tab/Enter handler and saveSettings reach them only
     * through the table column editors.
     */
    public JComboBox nameCombo;
    public JComboBox pageCombo;
    public JComboBox sectionCombo;
    private JScrollPane pageScroll;
    private JScrollPane mainScroll;
    private JScrollPane sectionScroll;
    public JComboBox typeCombo;
    public JComboBox valueCombo;
    private JButton cancelButton;
    private JTable mainTable;
    private JTable pageTable;
    private JTable sectionTable;
    private JButton okButton;
}
