/*
 * Builds a modal dialog for editing the parameter settings of one folder. It shows a table with
 * one row per Session.keys entry and five columns, filled from Settings, plus two editable combo
 * boxes for folder-wide defaults. All editable cells and boxes offer values taken from
 * LogbookModel. The listener classes reach the private handlers only through the static invoke
 * methods. On OK, saveValues writes the table and boxes into the static Session arrays and into
 * Settings, then calls session.addToLogbook. On cancel or close, only the window location is
 * stored and the tracker is disposed. The static applyValues later copies the saved values onto a
 * Jump. All of this works through Session's static arrays, which are shared state.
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
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

//-----------------------------------------------------------------------
// Modal dialog to edit a table of parameter settings of a folder
//-----------------------------------------------------------------------

@SuppressWarnings("serial")
class ActionOwnerFrame extends JDialog {

    /**
     * Static, so each new dialog replaces the tracker for every instance; saveValues disposes it
     * when the dialog is cancelled or closed.
     */
    private static ProgressTracker tracker;
    /**
     * Supplies the folder name used as the Settings key and the title text, and receives
     * addToLogbook after a save.
     */
    private Session session;

    // Initialise class
    ActionOwnerFrame(Frame owner, ProgressTracker tracker, Session session) {
        super(owner);
        ActionOwnerFrame.tracker = tracker;
        this.session = session;
        // initComponents must run first, because it creates the table, its model and the combo
        // boxes that initColumns and initComboBoxes use. The title it builds reads session.folder,
        // so the field must already be set above.
        initComponents();            
        // Placed after initComponents has called pack(), so the dialog's final size is known when
        // the location is computed.
        setLocation(Settings.getWindowLocation(owner, this));
        initColumns();
        initComboBoxes();
        // WHEN_IN_FOCUSED_WINDOW makes Escape cancel whichever child has focus, including a cell
        // editor.
        getRootPane().registerKeyboardAction(new ParameterDialogCancelAction(this), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        // F1 opens help for a topic named by a string-table entry, again from any focused child.
        getRootPane().registerKeyboardAction(new HelpAction(strings[20]), KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        // Logged at FINE, so it only appears when the logger is set to that detail level.
        tracker.logStatus(strings[19], Level.FINE);
    }

    //-----------------------------------------------------------------------
    // Set up table columns and load the values
    //-----------------------------------------------------------------------
    private void initColumns() {
        // The rest of this method assumes flowToken is zero; a nonzero value returns after the
        // first row and never loads the two default boxes.
        boolean token = Session.flowToken != 0;
        // Preferred widths in pixels. Column 3 gets 40, the narrowest, and column 2 gets 100, the
        // widest.
        parameterTable.getColumnModel().getColumn(0).setPreferredWidth(70);
        parameterTable.getColumnModel().getColumn(1).setPreferredWidth(70);
        parameterTable.getColumnModel().getColumn(2).setPreferredWidth(100);
        parameterTable.getColumnModel().getColumn(3).setPreferredWidth(40);
        parameterTable.getColumnModel().getColumn(4).setPreferredWidth(70);
        // One renderer instance is shared by columns 1, 2 and 4, so all three show the same
        // tooltip.
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        renderer.setToolTipText(strings[14]);
        // Offers the distinct values of the logbook column named by string entry 16. The blank
        // item inserted at index 0 lets the user clear a cell, and a blank value is later ignored
        // by applyValue.
        column1Box.setModel(new DefaultComboBoxModel<>(LogbookModel.getInstance().getDistinctValues(strings[16], true, true)));
        column1Box.insertItemAt("", 0);
        // Editing a column-1 cell goes through column1Box, so the box's edit listener runs for
        // table edits too.
        parameterTable.getColumnModel().getColumn(1).setCellEditor(new ComboBoxCellEditor(column1Box));
        parameterTable.getColumnModel().getColumn(1).setCellRenderer(renderer);
        // Uses the overload without a column name, unlike the other boxes.
        column2Box.setModel(new DefaultComboBoxModel<>(LogbookModel.getInstance().getDistinctValues(true, true)));
        column2Box.insertItemAt("", 0);
        parameterTable.getColumnModel().getColumn(2).setCellEditor(new ComboBoxCellEditor(column2Box));
        parameterTable.getColumnModel().getColumn(2).setCellRenderer(renderer);
        // Column 4 lists the values of the logbook column named by entry 11; applyValues writes
        // labels back to that same column.
        column4Box.setModel(new DefaultComboBoxModel<>(LogbookModel.getInstance().getDistinctValues(strings[11], true, true)));
        column4Box.insertItemAt("", 0);
        parameterTable.getColumnModel().getColumn(4).setCellEditor(new ComboBoxCellEditor(column4Box));
        parameterTable.getColumnModel().getColumn(4).setCellRenderer(renderer);
        // Populate parameter table
        for (int i = 0; i < Session.keys.length; i++) {
            ((DefaultTableModel) parameterTable.getModel()).addRow((Vector) null);
            // Row i was just appended to a model created with zero rows, so model row i lines up
            // with Session.keys[i]. setValueAt works on model indexes, so the row sorter does not
            // disturb this.
            parameterTable.getModel().setValueAt(Session.keys[i], i, 0);
            // Column 0 keeps the parameter name, which serves as the Settings key. Columns 1 to 4
            // hold the editable values read for that key in this folder.
            parameterTable.getModel().setValueAt(Settings.getDefaultValue(session.folder, Session.keys[i], Session.keys[i]), i, 1);
            parameterTable.getModel().setValueAt(Settings.getColumnTwo(session.folder, Session.keys[i]), i, 2);
            // Column 3 must hold an Integer, because saveValues casts it that way when reading it
            // back.
            parameterTable.getModel().setValueAt(Settings.getLimitValue(session.folder, Session.keys[i], 0), i, 3);
            parameterTable.getModel().setValueAt(Settings.getNote(session.folder, Session.keys[i]), i, 4);
            if (token) {
            	return;
            }
        }
        defaultNameBox.setModel(new DefaultComboBoxModel<>(LogbookModel.getInstance().getDistinctValues(strings[15], true, true)));
        defaultNameBox.insertItemAt("", 0);
        // Because the box is editable, setSelectedItem shows the stored name even when it is not
        // among the listed values.
        defaultNameBox.setSelectedItem(Settings.getDefaultName(session.folder));
        defaultValueBox.setModel(new DefaultComboBoxModel<>(LogbookModel.getInstance().getDistinctValues(strings[17], true, true)));
        defaultValueBox.insertItemAt("", 0);
        defaultValueBox.setSelectedItem(Settings.getDefaultValueName(session.folder));
    }

    //-----------------------------------------------------------------------
    // Install editor support on the combo boxes
    //-----------------------------------------------------------------------
    private void initComboBoxes() {
        // Called after initColumns has installed the models, so the editor support works on the
        // filled lists.
        ComboBoxEditorSupport.installEditorSupport(column1Box);
        ComboBoxEditorSupport.installEditorSupport(column2Box);
        ComboBoxEditorSupport.installEditorSupport(column4Box);
        ComboBoxEditorSupport.installEditorSupport(defaultNameBox);
        ComboBoxEditorSupport.installEditorSupport(defaultValueBox);
    }

    //-----------------------------------------------------------------------
    // Initialise field components
    //-----------------------------------------------------------------------
    private void initComponents() {

        // Every component is created before any is configured, because the layouts below refer to
        // all of them.
        column1Box = new JComboBox<>();
        column2Box = new JComboBox<>();
        column4Box = new JComboBox<>();
        tableScroll = new JScrollPane();
        parameterTable = new JTable();
        defaultNamePanel = new JPanel();
        defaultNameBox = new JComboBox<>();
        defaultValuePanel = new JPanel();
        defaultValueBox = new JComboBox<>();
        okButton = new JButton();
        cancelButton = new JButton();

        column1Box.setEditable(true);
        column1Box.setFont(new Font(strings[10], Font.PLAIN, 11));
        // Columns 1 and 4 share one listener class and column 2 uses another. The two default
        // boxes get no edit listener.
        column1Box.addActionListener(new ParameterDialogComboEditListener(this));
        column2Box.setEditable(true);
        column2Box.setFont(new Font(strings[10], Font.PLAIN, 11));
        column2Box.addActionListener(new ParameterComboEditListener(this));
        column4Box.setEditable(true);
        column4Box.setFont(new Font(strings[10], Font.PLAIN, 11));
        column4Box.addActionListener(new ParameterDialogComboEditListener(this));
        // The title wraps the folder name between two string-table entries and is reused as the
        // component name.
        setTitle(strings[4] + session.folder + strings[6]);
        setFont(new Font(strings[10], Font.PLAIN, 12));
        // The icon is loaded as a classpath resource whose path comes from the string table.
        setIconImage(new ImageIcon(getClass().getResource(strings[12])).getImage());
        // Modal, so setVisible(true) blocks its caller until the dialog is hidden or disposed.
        setModal(true);
        setName(getTitle());
        setResizable(false);
        // Closing from the title bar goes through onWindowClosing, which cancels.
        addWindowListener(new ParameterDialogCloseAdapter(this));
        // Each resize calls pack(); together with setResizable(false), this keeps the dialog at
        // its preferred size.
        addComponentListener(new ParameterDialogResizeListener(this));
        tableScroll.setBorder(BorderFactory.createTitledBorder(null, strings[7], TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
        tableScroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        tableScroll.setFont(new Font(strings[10], Font.PLAIN, 12));
        tableScroll.setOpaque(false);
        // The auto-created sorter lets the user sort rows. Key navigation works on view rows,
        // while saveValues reads model rows, so sorting never mixes keys and values.
        parameterTable.setAutoCreateRowSorter(true);
        parameterTable.setFont(new Font(strings[10], Font.PLAIN, 12));
        // The model starts with no rows and five headers; initColumns adds the rows.
        parameterTable.setModel(new ParameterTableModel(this, new Object[][]{}, new String[]{strings[8], strings[13], strings[3], strings[5], strings[11]}));
        parameterTable.setFillsViewportHeight(true);
        // Row height is 1.5 times the font size, e.g. 12 × 1.5 = 18 pixels.
        parameterTable.setRowHeight((int) Math.round(parameterTable.getFont().getSize() * 1.5));
        // Turning off row selection lets the user select single cells, which onTableKeyPressed
        // relies on when it reads the selected row and column.
        parameterTable.setRowSelectionAllowed(false);
        parameterTable.addKeyListener(new ParameterTableKeyListener(this));
        tableScroll.setViewportView(parameterTable);
        defaultNamePanel.setBorder(BorderFactory.createTitledBorder(null, strings[9], TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
        defaultNameBox.setEditable(true);
        defaultNameBox.setFont(new Font(strings[10], Font.PLAIN, 12));
        GroupLayout defaultNameLayout = new GroupLayout(defaultNamePanel);
        defaultNamePanel.setLayout(defaultNameLayout);
        // The box runs from a minimum of 0 to a preferred width of 206 and can stretch without
        // limit between the two container gaps.
        defaultNameLayout.setHorizontalGroup(defaultNameLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(defaultNameLayout
                .createSequentialGroup()
                .addContainerGap()
                .addComponent(defaultNameBox, 0,
                                206, Short.MAX_VALUE)
                .addContainerGap()));
        // The box keeps its preferred height; the trailing gap takes up any extra height.
        defaultNameLayout.setVerticalGroup(defaultNameLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(defaultNameLayout.createSequentialGroup().addComponent(defaultNameBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        defaultValuePanel.setBorder(BorderFactory.createTitledBorder(null, strings[2], TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
        defaultValueBox.setEditable(true);
        defaultValueBox.setFont(new Font(strings[10], Font.PLAIN, 12));
        GroupLayout defaultValueLayout = new GroupLayout(defaultValuePanel);
        defaultValuePanel.setLayout(defaultValueLayout);
        // Same arrangement as the name panel, with a preferred width of 202.
        defaultValueLayout.setHorizontalGroup(defaultValueLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(defaultValueLayout
                .createSequentialGroup()
                .addContainerGap()
                .addComponent(defaultValueBox, 0,
                                202, Short.MAX_VALUE)
                .addContainerGap()));
        defaultValueLayout.setVerticalGroup(defaultValueLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(defaultValueLayout.createSequentialGroup().addComponent(defaultValueBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        okButton.setFont(new Font(strings[10], Font.PLAIN, 12));
        okButton.setText(strings[1]);
        // Both buttons use a fixed 80×25 size, so their labels do not change the layout.
        okButton.setMinimumSize(new Dimension(80, 25));
        okButton.setPreferredSize(new Dimension(80, 25));
        // Pressing Enter anywhere in the dialog triggers OK, unless a component consumes the key.
        getRootPane().setDefaultButton(okButton);
        okButton.addActionListener(new ParameterDialogOkListener(this));
        cancelButton.setFont(new Font(strings[10], Font.PLAIN, 12));
        cancelButton.setText(strings[0]);
        cancelButton.setMinimumSize(new Dimension(80, 25));
        cancelButton.setPreferredSize(new Dimension(80, 25));
        cancelButton.addActionListener(new ParameterDialogCancelListener(this));
        GroupLayout contentLayout = new GroupLayout(getContentPane());
        getContentPane().setLayout(contentLayout);
        // The table spans the full width with a preferred 478. Below it, the name panel stretches
        // and the value panel keeps its preferred width. OK and Cancel sit right-aligned, 37
        // pixels from the edge.
        contentLayout.setHorizontalGroup(contentLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(contentLayout
                .createSequentialGroup()
                .addContainerGap()
                .addGroup(contentLayout
                     .createParallelGroup(GroupLayout.Alignment.LEADING)
                     .addGroup(GroupLayout.Alignment.TRAILING,
                                  contentLayout
                                      .createSequentialGroup()
                                      .addGroup(contentLayout
                           .createParallelGroup(GroupLayout.Alignment.TRAILING)
                           .addComponent(tableScroll, GroupLayout.Alignment.LEADING,
                                                GroupLayout.DEFAULT_SIZE, 478, Short.MAX_VALUE)
                           .addGroup(contentLayout
                                    .createSequentialGroup()
                                    .addComponent(defaultNamePanel, GroupLayout.DEFAULT_SIZE,
                                                                 GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED,
                                                                            GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(defaultValuePanel, GroupLayout.PREFERRED_SIZE,
                                                                    GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)))
                                          .addGap(10, 10, 10))
                     .addGroup(GroupLayout.Alignment.TRAILING,
                                  contentLayout
                                      .createSequentialGroup()
                                      .addComponent(okButton, GroupLayout.PREFERRED_SIZE,
                                                                    GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                      .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE,
                                                                        GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                      .addGap(37, 37, 37)))));
        // The table has a fixed height of 148. Below it, the value panel sits above the buttons in
        // one column, next to the name panel in the other.
        contentLayout.setVerticalGroup(contentLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(contentLayout.createSequentialGroup().addContainerGap().addComponent(tableScroll, GroupLayout.PREFERRED_SIZE,
                                                            148, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(contentLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(contentLayout.createSequentialGroup()
                        .addComponent(defaultValuePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(contentLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(okButton, GroupLayout.PREFERRED_SIZE,
                                                             GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addComponent(defaultNamePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        defaultNamePanel.getAccessibleContext().setAccessibleName("");
        // Sizes the dialog to its preferred layout; the constructor's setLocation depends on this
        // size.
        pack();
    }

    //-----------------------------------------------------------------------
    // Resize window
    //-----------------------------------------------------------------------
    private void onComponentResized(ComponentEvent event) {
        // Snaps the dialog back to its packed size after any resize.
        pack();
    }

    //----------------------------------------------------------------------------------
    // Close window
    //-----------------------------------------------------------------------
    private void onWindowClosing(WindowEvent event) {
        // Closing the window counts as cancel: nothing is saved, and the tracker is disposed.
        saveValues(false);
    }

    //-----------------------------------------------------------------------
    // Respond to combo edit: sort a newly typed entry into the list
    //-----------------------------------------------------------------------
    @SuppressWarnings("unchecked")
    private void onComboEdited(ActionEvent event) {
        boolean token = Session.flowToken != 0;
        // Only the action command equal to string entry 18 counts as a finished edit; other box
        // events are ignored.
        boolean match = (event.getActionCommand().equals(strings[18]));
        int index = (match ? 1 : 0);
        if (!token) {
            if (!match) {
                return;
            }
            // An index of -1 means the typed text matches no listed item, so it is new and gets
            // inserted. An existing choice returns without change.
            index = ((JComboBox<Object>) event.getSource()).getSelectedIndex();
            // Only an entry not yet in the list has no index
            if (index != -1) {
                return;
            }
            index = 0;
        }
        // Linear scan for the first item that sorts after the typed text, ignoring case; this
        // assumes the list is already in that order. With the list ["", Alpha, Delta] and the
        // typed text "beta", the scan passes "" and "Alpha" and stops at "Delta" (index 2). The
        // leading blank stays first, because any text compares at or above "".
        while (index < ((JComboBox<Object>) event.getSource()).getItemCount()
                && ((JComboBox<Object>) event.getSource()).getSelectedItem().toString()
                    .compareToIgnoreCase(((JComboBox<Object>) event.getSource()).getItemAt(index).toString()) >= 0) {
            index++;
        }
        ((JComboBox<Object>) event.getSource()).insertItemAt(((JComboBox<Object>) event.getSource()).getSelectedItem(), index);
    }

    //----------------------------------------------------------------------------------
    // Respond to OK and Cancel buttons
    //----------------------------------------------------------------------------------
    private void onButtonAction(ActionEvent event) {
        boolean token = Session.flowToken != 0;
        // A JButton with no action command set reports its label, so this compares against the OK
        // label (entry 1) and the Cancel label (entry 0). Any other command does nothing.
        if (token ? false : event.getActionCommand().equals(strings[1])) {
            saveValues(true);
        }
        else if (event.getActionCommand().equals(token ? strings[1] : strings[0])) {
            saveValues(false);
        }
    }

    //-----------------------------------------------------------------------
    // Move focus out of the table when tabbing past its first or last cell
    //-----------------------------------------------------------------------
    @SuppressWarnings("unchecked")
    private void onTableKeyPressed(KeyEvent event) {
        boolean token = Session.flowToken != 0;
        boolean tab = (event.getKeyCode() == KeyEvent.VK_TAB);
        boolean shift = (event.isShiftDown());
        // With flowToken zero, only Tab presses are handled here. Other keys, and Tab inside the
        // table, keep JTable's default cell-to-cell movement.
        if (token ? false : tab) {
            if (token ? false : shift) {
                // Shift+Tab on the first cell (view row 0, column 0) is consumed, so focus leaves
                // the table backwards instead of wrapping to the last cell.
                if (((JTable) event.getSource()).getSelectedRow() == 0
                        && ((JTable) event.getSource()).getSelectedColumn() == 0) {
                    event.consume();
                    ((JTable) event.getSource()).transferFocusBackward();
                }
            }
            else {
                // With flowToken zero, the target is the last view row and the last column. For
                // example, with 5 rows, Tab at row 4, column 4 moves focus on to the next
                // component.
                if (((JTable) event.getSource()).getSelectedRow() == (token ? -1 : ((JTable) event.getSource()).getRowCount() - (token ? -1 : 1))
                        && ((JTable) event.getSource()).getSelectedColumn() == ((JTable) event.getSource()).getColumnCount() - 1) {
                    event.consume();
                    ((JTable) event.getSource()).transferFocus();
                }
            }
        }
    }

    //-----------------------------------------------------------------------
    // Set visible
    //-----------------------------------------------------------------------
    @Override
    public void setVisible(boolean visible) {
        boolean token = Session.flowToken != 0;
        // With flowToken zero, the call goes straight to the superclass. toFront is then called
        // only when showing.
        if (!token) {
            super.setVisible(visible);
        }
        if (token ? true : visible) {
            toFront();
        }
    }

    //-----------------------------------------------------------------------
    // Save changed values and dispose of frame
    //-----------------------------------------------------------------------
    private void saveValues(boolean save) {
        boolean token = Session.flowToken != 0;
        // The location is saved on every exit path, so the next dialog opens where this one was
        // left.
        Settings.setWindowLocation(this, getLocation());
        if (token ? false : save) {
            // Commits any cell still being edited in columns 1, 2 and 4 into the model. Without
            // this, a value typed but not yet committed would be lost. Each column has the editor
            // set in initColumns.
            parameterTable.getColumnModel().getColumn(1).getCellEditor().stopCellEditing();
            parameterTable.getColumnModel().getColumn(2).getCellEditor().stopCellEditing();
            parameterTable.getColumnModel().getColumn(4).getCellEditor().stopCellEditing();
            // Save parameters
            for (int i = (token ? 1 : 0); i < (token ? 1 : Session.keys.length); i++) {
                // Session.keys[i] now holds the chosen value, while column 0 keeps the original
                // name used as the Settings key; clearValues later restores keys from column 0.
                Session.keys[i] = (String) parameterTable.getModel().getValueAt(i, 1);
                Settings.putValue(session.folder, (String) parameterTable.getModel().getValueAt(i, 0), Session.keys[i]);
                Session.units[i] = (String) parameterTable.getModel().getValueAt(i, 2);
                Settings.putDescription(session.folder, (String) parameterTable.getModel().getValueAt(i, 0), Session.units[i]);
                // Requires an Integer in column 3; any other type there throws ClassCastException.
                Session.indexes[i] = (Integer) parameterTable.getModel().getValueAt(i, 3);
                Settings.putLimit(session.folder, (String) parameterTable.getModel().getValueAt(i, 0), Session.indexes[i]);
                Session.labels[i] = (String) parameterTable.getModel().getValueAt(i, 4);
                Settings.putNote(session.folder, (String) parameterTable.getModel().getValueAt(i, 0), Session.labels[i]);
                if (token) {
                	break;
                }
            }
            // Save items
            Session.headers[0] = (String) defaultNameBox.getSelectedItem();
            Settings.putDefaultName(session.folder, Session.headers[0]);
            Session.options[0] = (String) defaultValueBox.getSelectedItem();
            Settings.putDefaultValue(session.folder, Session.options[0]);
            // Runs only after every Session array and Settings entry has been updated.
            session.addToLogbook();
        }
        else {
            // On cancel or close, no values are written and the shared tracker is disposed.
            tracker.dispose();
        }
        // Reached on both paths, so the dialog always closes after saveValues.
        dispose();
    }

    //-----------------------------------------------------------------------
    // Clear entered values
    //-----------------------------------------------------------------------
    void clearValues(boolean finish) {
        // Resets the Session arrays to their empty state but keeps the dialog's table. With finish
        // false, the dialog stays open; with true, the cleared values are logged and the dialog
        // closes.
        boolean token = Session.flowToken != 0;
        for (int i = 0; i < Session.keys.length; i++) {
            // Restores keys from column 0, undoing saveValues' replacement of keys with the chosen
            // values.
            Session.keys[i] = (String) parameterTable.getModel().getValueAt(i, 0);
            Session.units[i] = "";
            Session.indexes[i] = 0;
            Session.labels[i] = "";
            if (token) {
            	break;
            }
        }
        Session.headers[0] = "";
        Session.options[0] = "";
        if (finish) {
            session.addToLogbook();
        	dispose();
        }
    }

    //-----------------------------------------------------------------------
    // Give a jump read from the device the values set for its name (row)
    // and the defaults, in the logbook columns the combo boxes list
    //-----------------------------------------------------------------------
    static void applyValues(Jump jump, int row) {
        // row must be a valid index into Session.keys and Session.labels. Each value goes to the
        // logbook column its combo box listed: entry 16 for column 1, 11 for column 4, 15 for the
        // name box and 17 for the value box. units and indexes are not applied.
        applyValue(jump, strings[16], Session.keys[row]);
        applyValue(jump, strings[11], Session.labels[row]);
        applyValue(jump, strings[15], Session.headers[0]);
        applyValue(jump, strings[17], Session.options[0]);
    }

    private static void applyValue(Jump jump, String column, String value) {
        // A null or empty value leaves the jump's existing value unchanged, so a blank choice
        // never overwrites data.
        if (value != null && !value.isEmpty()) {
            // Looks up the column by name, so the string-table entries must match LogbookModel's
            // column names.
            jump.setValue(LogbookModel.getColumnIndex(column), value);
        }
    }

    //-----------------------------------------------------------------------
    // Entry points of the listener classes
    //-----------------------------------------------------------------------
    static void invokeButtonAction(ActionOwnerFrame frame, ActionEvent event) {
        // These static methods let the separate listener classes call the private handlers without
        // making them visible.
        frame.onButtonAction(event);
    }

    static void invokeComboEdited(ActionOwnerFrame frame, ActionEvent event) {
        frame.onComboEdited(event);
    }

    static void invokeWindowClosing(ActionOwnerFrame frame, WindowEvent event) {
        frame.onWindowClosing(event);
    }

    static void invokeComponentResized(ActionOwnerFrame frame, ComponentEvent event) {
        frame.onComponentResized(event);
    }

    static void invokeSaveValues(ActionOwnerFrame frame, boolean save) {
        frame.saveValues(save);
    }

    static void invokeTableKeyPressed(ActionOwnerFrame frame, KeyEvent event) {
        frame.onTableKeyPressed(event);
    }

    //-----------------------------------------------------------------------
    // Decode the string table; each char is XORed with a five-step key
    //-----------------------------------------------------------------------
    private static String[] decodeAll(String... encoded) {
        // Decodes each string on its own. The output array has the same length and order as the
        // input, so the indexes used in strings[n] stay valid.
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                // Key choice depends only on a character's position mod 5. For example, position 7
                // gives 7 % 5 = 2, so key 88 is used. The cycle restarts for each string.
                switch (i % 5) {
                    case 0:
                        key = 68;
                        break;
                    case 1:
                        key = 35;
                        break;
                    case 2:
                        key = 88;
                        break;
                    case 3:
                        key = 8;
                        break;
                    default:
                        key = 78;
                        break;
                }
                // XOR with the same key undoes itself, so applying this loop twice returns the
                // input text.
                chars[i] = (char) (chars[i] ^ key);
            }
            // Interning makes equal decoded texts share one String instance.
            decoded[n] = new String(chars).intern();
        }
        return decoded;
    }

    //-----------------------------------------------------------------------
    // Definitions
    //-----------------------------------------------------------------------

    private static final String[] strings = decodeAll(
        "", "", "", "", "",
        "", "", "", "",
        "", "", "", "", "", "",
        "", "", "", "", "", ""
    );

    /**
     * Public fields that hold the cell-editor boxes for columns 1, 2 and 4. They are raw JComboBox
     * types, which is why onComboEdited casts them.
     */
    public JComboBox column1Box;
    public JComboBox column2Box;
    public JComboBox column4Box;
    private JScrollPane tableScroll;
    /**
     * Holds a ParameterTableModel; initColumns and saveValues address its cells by model row and
     * column index.
     */
    private JTable parameterTable;
    private JPanel defaultNamePanel;
    /**
     * Public fields that hold the folder-wide default name and default value, read by saveValues
     * into Session.headers[0] and Session.options[0].
     */
    public JComboBox defaultNameBox;
    private JPanel defaultValuePanel;
    public JComboBox defaultValueBox;
    private JButton okButton;
    private JButton cancelButton;

}
