/*
 * A modal dialog that copies application options from AppUtils into check boxes, radio buttons, a
 * spinner and a row table, lets the user edit them, and writes them back only on OK. The
 * constructor builds the controls first, then (only when Session.flowToken is zero) fills them,
 * positions the window and binds Escape and F1. Listener objects reach the private handlers
 * through the static bridge methods. OK, Cancel and window closing all end in applySettings, which
 * saves the window position, then either copies the controls back or disposes the logger, and
 * finally disposes the dialog.
 */
package seldanor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.KeyStroke;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;

/**
 * Every label, tooltip, font name and layout constraint comes from the strings array, which the
 * static initializer fills when the class loads, before any instance exists.
 */
class SettingsDialog extends JDialog {

    /**
     * Static, so each new dialog overwrites it and every instance logs through the tracker passed
     * to the most recent constructor.
     */
    private static ProgressTracker logger;
    private Session settings;


    /*** Constructors ***/

    SettingsDialog(Frame parent, ProgressTracker logWriter, Session settings)
    {
        // By now the table and spinnerModel field initializers have run, so initComponents can use
        // both.
        super (parent);
        logger = logWriter;
        this.settings = settings;
        initComponents();

        // When flowToken is nonzero, only initComponents runs: the controls keep their built-in
        // defaults and neither key binding is registered.
        if (Session.flowToken == 0) {
            try {
                // A RuntimeException from this comparison, such as a null folder, is rethrown
                // unchanged and aborts construction.
                if (!settings.folder.equals(strings[29]))
                    persistCheck.setEnabled(false);
            } catch (java.lang.RuntimeException ex) {
                throw ex;
            }

            loadControls();
            // Settings.getWindowLocation supplies the position, matching the one
            // Settings.setWindowLocation stores in applySettings.
            setLocation(Settings.getWindowLocation(parent, this));
            getRootPane().registerKeyboardAction (
                    new ResetAction (this), KeyStroke.getKeyStroke (KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW
            );
            getRootPane().registerKeyboardAction (
                    new HelpAction(strings[31]), KeyStroke.getKeyStroke (KeyEvent.VK_F1, 0), JComponent.WHEN_IN_FOCUSED_WINDOW
            );

            logger.logStatus(strings[30], Level.FINE);
        }
    }


    /*** Private methods ***/

    private void loadControls()
    {
        // Copies each stored option into its control. The enabled states mirror the rules
        // onOverrideToggled and onSpinnerToggled enforce later.
        allCheck.setSelected(AppUtils.isAllOption());
        optionECheck.setSelected(AppUtils.isOptionE());
        unitCheck.setSelected(AppUtils.isUnitOption());
        optionFCheck.setSelected(AppUtils.isOptionF());
        overrideCheck.setSelected(AppUtils.isOverride());
        radioPrimary.setEnabled(AppUtils.isOverride());
        radioPrimary.setSelected(AppUtils.isPrimarySide());
        radioAlt.setEnabled(AppUtils.isOverride());

        boolean radioAltSelected = AppUtils.isPrimarySide();
        // When flowToken is zero the alternate button gets the opposite of the primary-side flag;
        // otherwise it gets the same value as radioPrimary.
        if (Session.flowToken == 0) radioAltSelected = !radioAltSelected;
        radioAlt.setSelected(radioAltSelected);
        offsetSpinner.setEnabled(AppUtils.isOverride() && !AppUtils.isPrimarySide());
        // The stored offset is converted for the current unit system and rounded to an int,
        // because the spinner model holds Integer values.
        offsetSpinner.setValue((int)Math.round(UnitConversion.convertAltitude(AppUtils.isMetric(), AppUtils.getOffset())));
        unitLabel.setEnabled(AppUtils.isOverride() && !AppUtils.isPrimarySide());
        showTableCheck.setSelected(AppUtils.isShowTable());

        // Only rows whose stored value is positive are shown. Any other row has all three cells
        // cleared to null, which applySettings later treats as an empty row.
        for (int i = 0; i < table.table.getRowCount(); i++) {
            if (AppUtils.getRowValue(i) > 0) {
                table.table.getModel().setValueAt(AppUtils.getRowFirst(i), i, 0);
                table.table.getModel().setValueAt(AppUtils.getRowSecond(i), i, 1);
                // Converts ten times the stored value, rounds it, then divides by 10.0, so the
                // cell holds a Double. For example, a converted 123.6 rounds to 124 and becomes
                // 12.4.
                table.table.getModel().setValueAt(Math.round(UnitConversion.toDisplaySpeed(AppUtils.getRowValue(i) * 10)) / 10.0, i, 2);
            } else {
                table.table.getModel().setValueAt(null, i, 0);
                table.table.getModel().setValueAt(null, i, 1);
                table.table.getModel().setValueAt(null, i, 2);
            }
        }

        persistCheck.setSelected(AppUtils.isPersist());
    }


    /*** GUI helpers ***/

	private void initComponents()
	{
        // Every control is created before any is configured, because the listeners added below
        // refer to the dialog's fields.
        tablePanel = new JPanel();
        radioGroup = new ButtonGroup();
        optionsPanel = new JPanel();
        allCheck = new JCheckBox();
        optionECheck = new JCheckBox();
        unitCheck = new JCheckBox();
        optionFCheck = new JCheckBox();
        overrideCheck = new JCheckBox();
        offsetSpinner = new JSpinner();
        radioPrimary = new JRadioButton();
        radioAlt = new JRadioButton();
        unitLabel = new javax.swing.JLabel();
        showTableCheck = new JCheckBox();
        persistCheck = new JCheckBox();
        okButton = new JButton();
        cancelButton = new JButton();

        tablePanel.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createEmptyBorder(5, 0, 5, 5), BorderFactory.createTitledBorder(strings[10])));

        tablePanel.setLayout(new BorderLayout());
        // The table panel is built here but added to the content pane only when onTableToggled
        // sees showTableCheck selected.
        table.setPreferredSize(new Dimension(250, 205));
        tablePanel.add(table, strings[6]);

        setTitle(strings[4]);
        setFont(new Font(strings[18], Font.PLAIN, 12));
        setMinimumSize(new Dimension(150, 235));
        setModal(true);
        // The dialog's component name is set to its title text.
        setName(getTitle()); // NOI18N
        setResizable(false);
        addWindowListener(new SettingsDialogCloseAdapter(this));
        optionsPanel.setPreferredSize(new Dimension(155, 275));
        optionsPanel.setLayout(new ConstraintLayout());

        allCheck.setFont(new Font(strings[18], Font.PLAIN, 12));
        allCheck.setText(strings[7]);
        allCheck.setToolTipText(strings[22]);
        allCheck.setHorizontalAlignment(SwingConstants.LEFT);
        allCheck.addActionListener(new SettingsDialogAllCheckListener(this));
        optionsPanel.add(allCheck, new CellBounds(20, 10, 110, 21));

        optionECheck.setFont(new Font(strings[18], Font.PLAIN, 12));
        optionECheck.setText(strings[15]);
        optionECheck.setToolTipText(strings[5]);
        optionECheck.setHorizontalAlignment(SwingConstants.LEFT);
        optionECheck.addActionListener(new SettingsDialogOptionEListener(this));
        optionsPanel.add(optionECheck, new CellBounds(20, 36, 110, 21));

        unitCheck.setFont(new Font(strings[18], Font.PLAIN, 12));
        unitCheck.setText(strings[23]);
        unitCheck.setToolTipText(strings[19]);
        unitCheck.setHorizontalAlignment(SwingConstants.LEFT);
        unitCheck.addActionListener(new SettingsDialogUnitCheckListener(this));
        optionsPanel.add(unitCheck, new CellBounds(20, 62, 110, 21));

        optionFCheck.setFont(new Font(strings[18], Font.PLAIN, 12));
        optionFCheck.setText(strings[2]);
        optionFCheck.setToolTipText(strings[12]);
        optionFCheck.setHorizontalAlignment(SwingConstants.LEFT);
        // This box has no listener, so its state is read only when applySettings accepts.
        optionsPanel.add(optionFCheck, new CellBounds(20, 88, 110, 21));

        overrideCheck.setFont(new Font(strings[18], Font.PLAIN, 12));
        overrideCheck.setText(strings[8]);
        overrideCheck.setToolTipText(strings[17]);
        overrideCheck.setHorizontalAlignment(SwingConstants.LEFT);
        overrideCheck.addItemListener(new OverrideListener(this));
        optionsPanel.add(overrideCheck, new CellBounds(20, 114, 110, 21));

        offsetSpinner.setFont(new Font(strings[18], Font.PLAIN, 12));
        offsetSpinner.setModel(spinnerModel);
        offsetSpinner.setToolTipText(strings[16]);
        // This value is replaced by loadControls when it runs.
        offsetSpinner.setValue((int)Math.round(UnitConversion.convertAltitude(AppUtils.isMetric(), AppUtils.getOffset())));
        optionsPanel.add(offsetSpinner, new CellBounds(50, 154, 60, 22));

        radioGroup.add(radioPrimary);
        radioPrimary.setFont(new Font(strings[11], Font.PLAIN, 12));
        // This is only an initial choice; loadControls overwrites it from the stored side flag.
        radioPrimary.setSelected(true);
        radioPrimary.setText(strings[20]);
        radioPrimary.setToolTipText(strings[1]);
        radioPrimary.addItemListener(new SettingsDialogRadioListener(this));
        optionsPanel.add(radioPrimary, new CellBounds(30, 134, 110, -1));

        radioGroup.add(radioAlt);
        radioAlt.setToolTipText(strings[16]);
        // Both radio buttons share the same listener class, so either change re-runs
        // onSpinnerToggled.
        radioAlt.addItemListener(new SettingsDialogRadioListener(this));
        optionsPanel.add(radioAlt, new CellBounds(30, 154, -1, -1));

        unitLabel.setFont(new Font(strings[18], Font.PLAIN, 12));
        unitLabel.setHorizontalAlignment(SwingConstants.LEFT);
        // The unit label text depends on the unit system at build time and is not refreshed
        // afterwards.
        unitLabel.setText(AppUtils.isMetric() ? "" : strings[3]);
        optionsPanel.add(unitLabel, new CellBounds(120, 154, 20, 20));

        showTableCheck.setFont(new Font(strings[18], Font.PLAIN, 12));
        showTableCheck.setText(strings[25]);
        showTableCheck.setToolTipText(strings[21]);
        showTableCheck.setActionCommand(strings[9]);
        showTableCheck.addItemListener(new SettingsDialogTableToggleListener(this));
        optionsPanel.add(showTableCheck, new CellBounds(20, 180, 130, 21));

        persistCheck.setFont(new Font(strings[18], Font.PLAIN, 12));
        persistCheck.setText(strings[0]);
        persistCheck.setToolTipText(strings[24]);
        persistCheck.setHorizontalAlignment(SwingConstants.LEFT);
        persistCheck.addItemListener(new SettingsDialogPersistListener(this));
        optionsPanel.add(persistCheck, new CellBounds(20, 206, 120, 21));

        okButton.setFont(new Font(strings[18], Font.PLAIN, 12));
        okButton.setText(strings[14]);
        // Enter activates OK through the root pane's default button.
        getRootPane().setDefaultButton(okButton);
        okButton.addActionListener(new SettingsDialogOkListener(this));
        optionsPanel.add(okButton, new CellBounds(10, 240, 55, -1));

        cancelButton.setFont(new Font(strings[18], Font.PLAIN, 12));
        cancelButton.setMnemonic('C');
        cancelButton.setText(strings[13]);
        cancelButton.addActionListener(new SettingsDialogCancelListener(this));
        optionsPanel.add(cancelButton, new CellBounds(70, 240, 75, -1));

        getContentPane().add(optionsPanel, strings[6]);;
        pack();
    }


    /**** Event handlers ***/

    private void onOkCancel(java.awt.event.ActionEvent evt)
    {
        // Neither button sets an action command, so Swing reports the button text. That is why
        // strings[14] and strings[13], the texts given to OK and Cancel, are the values compared
        // here. Any other command does nothing.
        if (evt.getActionCommand().equals(strings[14]))
            applySettings(true);
        else if (evt.getActionCommand().equals(strings[13]))
            applySettings(false);
    }

    private void onWindowClosing(java.awt.event.WindowEvent evt)
    {
        // Closing the window is treated exactly like Cancel.
        applySettings(false);
    }

    private void onTableToggled(java.awt.event.ItemEvent evt) 
	{
		// The content pane is a BorderLayout by default, so the panel goes in at the position
		// named by strings[26]. Removing it and calling pack shrinks the dialog back.
		if (showTableCheck.isSelected()) {
			getContentPane().add(tablePanel, strings[26]);
		} else {
			getContentPane().remove(tablePanel);
		}
		pack();
	}

    private void onSpinnerToggled(java.awt.event.ItemEvent evt)
    {
        // The spinner and its unit label are usable only when override is on and the alternate
        // side is chosen. For example, override on with radioAlt selected enables both.
        offsetSpinner.setEnabled(overrideCheck.isSelected() && !radioPrimary.isSelected());
        unitLabel.setEnabled(overrideCheck.isSelected() && !radioPrimary.isSelected());
    }

    private void onOverrideToggled(java.awt.event.ItemEvent evt)
    {
        // Enables or disables both side buttons together, then recomputes the spinner state,
        // because turning override off must grey out the spinner as well.
        radioAlt.setEnabled(overrideCheck.isSelected());
        offsetSpinner.setEnabled(overrideCheck.isSelected() && !radioPrimary.isSelected());
        unitLabel.setEnabled(overrideCheck.isSelected() && !radioPrimary.isSelected());
        radioPrimary.setEnabled(overrideCheck.isSelected());
    }

    private void onOptionEAction(java.awt.event.ActionEvent evt)
    {
        // Only unchecking asks for confirmation. If the user declines, the box is re-selected.
        // setSelected fires no ActionEvent, so this does not re-enter the handler.
        if (!optionECheck.isSelected()) {
            if (!confirmReset())
                optionECheck.setSelected(true);
        }
    }

    private void onUnitCheckAction(java.awt.event.ActionEvent evt)
    {
        // Same confirm-or-revert rule as onOptionEAction.
        if (!unitCheck.isSelected()) {
            if (!confirmReset())
                unitCheck.setSelected(true);
        }
    }

    private void onAllCheckAction(java.awt.event.ActionEvent evt)
    {
        // Same confirm-or-revert rule as onOptionEAction.
        if (!allCheck.isSelected()) {
            if (!confirmReset())
                allCheck.setSelected(true);
        }
    }

    private void onPersistToggled(java.awt.event.ItemEvent evt)
    {
        // the persist option is read by applySettings()
    }


    /*** Dialog logic ***/

    /**
     * Shows a yes/no confirmation dialog.
     *
     * @return <i>true</i> if the user answered yes, <i>false</i> otherwise
     * @see    #onAllCheckAction(ActionEvent)
     * @see    #onOptionEAction(ActionEvent)
     * @see    #onUnitCheckAction(ActionEvent)
     */
    private boolean confirmReset()
    {
        // Parented to the main window rather than this dialog.
        boolean answer = false;
        int confirmation = JOptionPane.showConfirmDialog(MainWindow.getInstance(), strings[28], strings[27],
                JOptionPane.YES_NO_OPTION);
        // When flowToken is zero, YES becomes 1 and any other answer becomes 0, so the bit test
        // accepts only yes. Otherwise the low bit of the raw JOptionPane code decides.
        if (Session.flowToken == 0) confirmation = (confirmation == JOptionPane.YES_OPTION) ? 1 : 0;
        if ((confirmation & 1) != 0) answer = true;
        return(answer);
    }

    /**
     * Apply option values to their corresponding application settings.
     *
     * @param accept    <i>true</i> if user confirms all selections, <i>false</i> otherwise
     * @see             #onOkCancel(ActionEvent)
     * @see             #onWindowClosing(WindowEvent)
     */
    private void applySettings(boolean accept)
    {
        // The position is saved on every exit, whether accepted or cancelled.
        Settings.setWindowLocation(this, this.getLocation());

        if (accept) {
            AppUtils.setAllOption(allCheck.isSelected());
            AppUtils.setOptionE(optionECheck.isSelected());
            AppUtils.setUnitOption(unitCheck.isSelected());
            AppUtils.setOptionF(optionFCheck.isSelected());
            AppUtils.setOverride(overrideCheck.isSelected());
            AppUtils.setPrimarySide(radioPrimary.isSelected());

            // The spinner value is cast to Integer before conversion back to the stored unit. The
            // cast holds because the model was built with int bounds.
            AppUtils.setOffset(UnitConversion.toInternalAltitude(AppUtils.isMetric(), (Integer)offsetSpinner.getValue()));

            AppUtils.setShowTable(showTableCheck.isSelected());

            // The stored row count is the full table size, not the number of complete rows written
            // below.
            AppUtils.setRowCount(table.table.getRowCount());
            // Rows are compacted. A row is copied only if all three cells are non-null, and n
            // advances only then. For example, with rows 0 and 2 complete and row 1 blank, they
            // are stored at indices 0 and 1. The casts expect Integer, Integer and Double cells.
            for (int i = 0, n = 0; i < table.table.getRowCount(); i++) {
                if (table.table.getModel().getValueAt(i, 0) != null) {
                    if (table.table.getModel().getValueAt(i, 1) != null) {
                        if (table.table.getModel().getValueAt(i, 2) != null) {
                            AppUtils.setRowFirst(n,
                                    (Integer) table.table.getModel().getValueAt(i, 0));
                            AppUtils.setRowSecond(n,
                                    (Integer) table.table.getModel().getValueAt(i, 1));
                            AppUtils.setRowValue(n,
                                    UnitConversion.fromDisplaySpeed((Double) table.table.getModel().getValueAt(i, 2)));
                            ++n;
                        }
                    }
                }
            }

            AppUtils.setPersist(persistCheck.isSelected());
        } else {
            // Cancel disposes the shared static logger, so later calls through it depend on what
            // ProgressTracker allows after disposal.
            logger.dispose();
        }

        // The dialog is disposed on both paths.
        dispose();
    }

    /**
     * Restores the default settings.
     */
    void resetDefaults(boolean closeDialog)
    {
        // Writes defaults straight to AppUtils without touching the controls, so an open dialog
        // keeps showing the old values. Closing through this path skips applySettings, so the
        // window position is not saved.
        AppUtils.setAllOption(true);
        AppUtils.setOptionE(true);
        AppUtils.setUnitOption(true);
        AppUtils.setOptionF(true);
        AppUtils.setOverride(true);
        AppUtils.setPrimarySide(true);
        AppUtils.setOffset(0.0);
        AppUtils.setShowTable(false);
        AppUtils.setRowCount(99);

        AppUtils.setPersist(true);

        if (closeDialog) dispose();
    }


    /*** Listener entry points ***/

    static void apply(SettingsDialog dialog, boolean accept)
    {
        // Package-private static bridges that forward to the private handlers and applySettings,
        // giving listener classes in this package a way in without widening the handlers' access.
        dialog.applySettings(accept);
    }

    static void handleWindowClosing(SettingsDialog dialog, WindowEvent evt)
    {
        dialog.onWindowClosing(evt);
    }

    static void handleAllCheckAction(SettingsDialog dialog, ActionEvent evt)
    {
        dialog.onAllCheckAction(evt);
    }

    static void handleOptionEAction(SettingsDialog dialog, ActionEvent evt)
    {
        dialog.onOptionEAction(evt);
    }

    static void handleUnitCheckAction(SettingsDialog dialog, ActionEvent evt)
    {
        dialog.onUnitCheckAction(evt);
    }

    static void handleOverrideToggled(SettingsDialog dialog, ItemEvent evt)
    {
        dialog.onOverrideToggled(evt);
    }

    static void handleSpinnerToggled(SettingsDialog dialog, ItemEvent evt)
    {
        dialog.onSpinnerToggled(evt);
    }

    static void handleTableToggled(SettingsDialog dialog, ItemEvent evt)
    {
        dialog.onTableToggled(evt);
    }

    static void handlePersistToggled(SettingsDialog dialog, ItemEvent evt)
    {
        dialog.onPersistToggled(evt);
    }

    static void handleOkCancel(SettingsDialog dialog, ActionEvent evt)
    {
        dialog.onOkCancel(evt);
    }


    /*-------------------+
     |   Data fields     |
     +-------------------*/

    /* controls */
    private JButton cancelButton;
    private JRadioButton radioAlt;
    private JPanel optionsPanel;
    private JPanel tablePanel;
    private JButton okButton;
    private ButtonGroup radioGroup;
    private JSpinner offsetSpinner;
    private JLabel unitLabel;
    public JCheckBox overrideCheck;
    public JCheckBox allCheck;
    private JRadioButton radioPrimary;
    public JCheckBox showTableCheck;
    public JCheckBox persistCheck;
    public JCheckBox optionECheck;
    public JCheckBox optionFCheck;
    public JCheckBox unitCheck;

    private SummaryTablePanel table = new SummaryTablePanel();
    /**
     * Integer model from -9999 to 9999 in steps of 1, starting at 0. It is created with the
     * instance, before initComponents attaches it to the spinner.
     */
    final SpinnerNumberModel spinnerModel = new SpinnerNumberModel(0, -9999, 9999, 1);


    /*-------------------+
     |  String constants |
     +-------------------*/

    private static final String[] strings;

    static {
        // Each entry is passed through decode once, and strings keeps the same length and index
        // order, so indices used throughout the class refer to these positions.
        String[] encoded = {
            "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "",
        };
        strings = new String[encoded.length];
        for (int k = 0; k < encoded.length; k++) {
            strings[k] = decode(encoded[k]);
        }
    }

    /**
     * Unmasks a string constant by XOR-ing each character with a five-step key.
     */
    private static String decode(String text)
    {
        // The key cycles through five values by position modulo 5. For example, character 7 uses 7
        // % 5 = 2, so key 81. Because XOR undoes itself, applying decode twice returns the input.
        // The result is interned, so equal constants share one instance.
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 93;
                    break;
                case 1:
                    key = 27;
                    break;
                case 2:
                    key = 81;
                    break;
                case 3:
                    key = 41;
                    break;
                default:
                    key = 112;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
