/*
 * Gives a modal Swing dialog for browsing, adding, updating and deleting the equipment records
 * held by DiverProfile's equipment collection. The combo box lists the records, and selecting one
 * copies its values into the form through fillFields. Focus handlers compare each field's text
 * before and after editing. A change enables the update and apply buttons and locks the combo, so
 * the user cannot switch records while edits are pending. saveRecord builds a fresh RigRecord from
 * the form and adds or updates it, then refreshAll reloads the form and combo and notifies other
 * parts of the program. closeDialog optionally saves, stores the window position and disposes the
 * dialog. All visible text comes from the strings table built in the static initializer.
 */
package seldanor;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.TimeZone;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SpinnerDateModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeListener;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

class RecordEditorDialog extends JDialog {
    /**
     * These five date models carry the form's dates. fillFields writes them, and saveRecord reads
     * back only year, month and day, so any time of day in a stored date is lost after a save.
     */
    private SpinnerDateModel inspectionDateModel;
    private SpinnerDateModel harnessDateModel;
    private SpinnerDateModel mainDateModel;
    private SpinnerDateModel reserveDateModel;
    private SpinnerDateModel aadDateModel;
    /**
     * Backs the previous-jumps spinner, which exists only as a local variable in initComponents,
     * so this model is the only way the rest of the class reaches that value.
     */
    private SpinnerNumberModel previousJumpsModel;

    /**
     * Created in the constructor before initComponents and registered with SpinnerCalendarPopup
     * there. dispose removes it again, so the two calls must stay paired.
     */
    private ChangeListener spinnerChangeListener;
    /**
     * Static, so it is shared by every instance of the dialog. It holds the text or spinner value
     * seen when a field last gained focus, and it stays null until the first focus gain, which
     * makes onFieldFocusLost ignore focus losses before that.
     */
    static String lastFocusedText;
    private JSpinner aadDateSpinner;
    private JLabel aadDateLabel;
    private JLabel aadLabel;
    private JTextField aadField;
    private JLabel aadSerialLabel;
    private JTextField aadSerialField;
    private JComboBox recordCombo;
    private JLabel recordLabel;
    private JCheckBox activeCheck;
    private JButton saveButton;
    private JButton updateButton;
    private JButton cancelButton;
    private JButton deleteButton;
    private JPanel contentPanel;
    private JButton applyButton;
    private JPanel formPanel;
    private JSpinner harnessDateSpinner;
    private JLabel harnessDateLabel;
    private JLabel harnessLabel;
    private JTextField harnessField;
    private JLabel harnessSerialLabel;
    private JTextField harnessSerialField;
    private JSpinner mainDateSpinner;
    private JLabel mainDateLabel;
    private JLabel mainCanopyLabel;
    private JTextField mainCanopyField;
    private JLabel mainSerialLabel;
    private JTextField mainSerialField;
    private JFormattedTextField mainSizeField;
    private JLabel mainSizeUnitLabel;
    private JLabel labelRow1Title;
    private JLabel previousJumpsLabel;
    private JSpinner reserveDateSpinner;
    private JLabel reserveDateLabel;
    private JLabel inspectionDateLabel;
    private JSpinner inspectionDateSpinner;
    private JLabel reserveCanopyLabel;
    private JTextField reserveCanopyField;
    private JLabel reserveSerialLabel;
    private JTextField reserveSerialField;
    private JFormattedTextField reserveSizeField;
    private JLabel reserveSizeUnitLabel;
    private JLabel labelRow2Count;
    private JLabel errorLabelTop;
    private JTextField statusField;

    /**
     * Order matters here: initComponents must run before setLocation, which needs the packed size,
     * and before populateRecords, which needs the combo and the spinner models.
     * populateRecords(null) then selects the last record so the form opens filled.
     */
    RecordEditorDialog(Frame frame) {
        super(frame);
        this.spinnerChangeListener = new ButtonStateListener(this);
        this.initComponents();
        this.setLocation(Settings.getWindowLocation(frame, this));
        this.populateRecords(null);
        // The five date spinners get calendar popups here, and dispose detaches each of them
        // again.
        SpinnerCalendarPopup.attachSpinner(this.harnessDateSpinner, false);
        SpinnerCalendarPopup.attachSpinner(this.mainDateSpinner, false);
        SpinnerCalendarPopup.attachSpinner(this.reserveDateSpinner, false);
        SpinnerCalendarPopup.attachSpinner(this.aadDateSpinner, false);
        SpinnerCalendarPopup.attachSpinner(this.inspectionDateSpinner, false);
        SpinnerCalendarPopup.addListener(this.spinnerChangeListener);
        // Escape and F1 are bound on the root pane with WHEN_IN_FOCUSED_WINDOW, so they fire
        // whichever child component has focus. F1 passes strings[23] to HelpAction.
        this.getRootPane().registerKeyboardAction(new EscapeKeyAction(this), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        this.getRootPane().registerKeyboardAction(new HelpAction(strings[23]), KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /**
     * Clears the combo and refills it from the equipment records, skipping null records and those
     * whose toString is null or empty. Afterwards it selects either the given record or, with
     * null, the last item.
     */
    private void populateRecords(RigRecord selection) {
        boolean flag = Settings.controlFlag;
        this.recordCombo.removeAllItems();
        Iterator iterator = DiverProfile.getInstance().getEquipments().getRecords().iterator();

        while(iterator.hasNext()) {
            RigRecord record = (RigRecord)iterator.next();
            if (record != null && record.toString() != null && !record.toString().isEmpty()) {
                this.recordCombo.addItem(record);
            }

            // When Settings.controlFlag is set, the loop stops after the first record it looks at,
            // even if that record was skipped, so the combo holds at most one item.
            if (flag) {
                break;
            }
        }

        // JComboBox only selects an object equal to one of its items. If the given record is not
        // found, the selection left by the refill stays.
        if (selection != null) {
            this.recordCombo.setSelectedItem(selection);
        } else {
            // With an empty combo this passes -1, which clears the selection instead of throwing,
            // so onSelectionChanged sees null and leaves the fields as they are.
            this.recordCombo.setSelectedIndex(this.recordCombo.getItemCount() - 1);
        }

    }

    /**
     * Copies a record into the form, or resets the form to defaults when given null: blank text,
     * today's date for every spinner, the active box checked and zero jumps. Null string fields in
     * a record also show as blank.
     */
    private void fillFields(RigRecord record) {
        this.harnessField.setText(record != null && record.harness != null ? record.harness : "");
        this.harnessSerialField.setText(record != null && record.harnessSerial != null ? record.harnessSerial : "");
        // Building a Date from today's year, month and day drops the time of day, so the default
        // is local midnight today and not the current instant.
        Date date = record != null ? record.getHarnessManufacturedDate() : new Date(new Date().getYear(), new Date().getMonth(), new Date().getDate());
        this.harnessDateModel.setValue(date);
        this.mainCanopyField.setText(record != null && record.mainCanopy != null ? record.mainCanopy : "");
        this.mainSizeField.setText(record != null && record.mainSize != null ? record.mainSize : "");
        this.mainSerialField.setText(record != null && record.mainSerial != null ? record.mainSerial : "");
        date = record != null ? record.getMainManufacturedDate() : new Date(new Date().getYear(), new Date().getMonth(), new Date().getDate());
        this.mainDateModel.setValue(date);
        this.reserveCanopyField.setText(record != null && record.reserveCanopy != null ? record.reserveCanopy : "");
        this.reserveSizeField.setText(record != null && record.reserveSize != null ? record.reserveSize : "");
        this.reserveSerialField.setText(record != null && record.reserveSerial != null ? record.reserveSerial : "");
        date = record != null ? record.getReserveManufacturedDate() : new Date(new Date().getYear(), new Date().getMonth(), new Date().getDate());
        this.reserveDateModel.setValue(date);
        this.aadField.setText(record != null && record.aad != null ? record.aad : "");
        this.aadSerialField.setText(record != null && record.aadSerial != null ? record.aadSerial : "");
        date = record != null ? record.getAadManufacturedDate() : new Date(new Date().getYear(), new Date().getMonth(), new Date().getDate());
        this.aadDateModel.setValue(date);
        // A null record counts as active, which matches the checkbox's initial state set in
        // initComponents.
        this.activeCheck.setSelected(record == null || record.active);
        date = record != null ? record.getInspectionDateAsDate() : new Date(new Date().getYear(), new Date().getMonth(), new Date().getDate());
        this.inspectionDateModel.setValue(date);
        // A record without a jump count shows 0, and saveRecord turns 0 back into null, so the two
        // are treated alike.
        this.previousJumpsModel.setValue(record != null && record.previousJumps != null ? record.previousJumps : 0);
        // Delete is offered only for an existing record that isInUse reports as free.
        this.deleteButton.setEnabled(record != null && !record.isInUse());
        // Disabling update and re-enabling the combo marks the form as unchanged. onFieldFocusLost
        // and onEditStarted reverse both steps when an edit is detected.
        this.updateButton.setEnabled(false);
        this.recordCombo.setEnabled(true);
    }

    /**
     * Builds the whole component tree. It first creates every component, then configures and
     * places them in visual order, and pack at the end sizes the dialog. Label texts, the font
     * name and the icon path all come from the strings table.
     */
    private void initComponents() {
        this.labelRow1Title = new JLabel();
        this.labelRow2Count = new JLabel();
        this.errorLabelTop = new JLabel();
        this.statusField = new JTextField();
        this.contentPanel = new JPanel();
        this.formPanel = new JPanel();
        this.harnessLabel = new JLabel();
        this.harnessField = new JTextField();
        this.harnessSerialLabel = new JLabel();
        this.harnessSerialField = new JTextField();
        this.harnessDateLabel = new JLabel();
        this.harnessDateSpinner = new JSpinner();
        this.mainCanopyLabel = new JLabel();
        this.mainCanopyField = new JTextField();
        this.mainSizeUnitLabel = new JLabel();
        this.mainSizeField = new JFormattedTextField(PlatformFlags.formatFor(strings[9]));
        this.mainSerialLabel = new JLabel();
        this.mainSerialField = new JTextField();
        this.mainDateLabel = new JLabel();
        this.mainDateSpinner = new JSpinner();
        this.reserveCanopyLabel = new JLabel();
        this.reserveCanopyField = new JTextField();
        this.reserveSizeUnitLabel = new JLabel();
        this.reserveSizeField = new JFormattedTextField(PlatformFlags.formatFor(strings[9]));
        this.reserveSerialLabel = new JLabel();
        this.reserveSerialField = new JTextField();
        this.reserveDateLabel = new JLabel();
        this.reserveDateSpinner = new JSpinner();
        this.aadLabel = new JLabel();
        this.aadField = new JTextField();
        this.aadSerialLabel = new JLabel();
        this.aadSerialField = new JTextField();
        this.aadDateLabel = new JLabel();
        this.aadDateSpinner = new JSpinner();
        this.activeCheck = new JCheckBox();
        this.inspectionDateLabel = new JLabel();
        this.inspectionDateSpinner = new JSpinner();
        this.previousJumpsLabel = new JLabel();
        JSpinner previousJumpsSpinner = new JSpinner();
        this.recordLabel = new JLabel();
        this.recordCombo = new JComboBox();
        this.saveButton = new JButton();
        this.deleteButton = new JButton();
        this.updateButton = new JButton();
        this.applyButton = new JButton();
        this.cancelButton = new JButton();
        this.labelRow1Title.setFont(new Font(strings[1], Font.PLAIN, 10));
        this.labelRow1Title.setHorizontalAlignment(SwingConstants.RIGHT);
        this.labelRow1Title.setText("");
        this.labelRow2Count.setFont(new Font(strings[1], Font.PLAIN, 10));
        this.labelRow2Count.setHorizontalAlignment(SwingConstants.RIGHT);
        this.labelRow2Count.setText("");
        this.errorLabelTop.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.errorLabelTop.setHorizontalAlignment(SwingConstants.RIGHT);
        this.errorLabelTop.setText(strings[18]);
        this.statusField.setEditable(false);
        this.statusField.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.statusField.setHorizontalAlignment(SwingConstants.RIGHT);
        this.statusField.setText("");
        this.setTitle(strings[2]);
        this.setIconImage((new ImageIcon(this.getClass().getResource(strings[4]))).getImage());
        // Being modal, the dialog blocks input to its owner frame while it is visible.
        // closeDialog's dispose ends that.
        this.setModal(true);
        this.setName(this.getTitle());
        this.addWindowListener(new RecordEditorCloseAdapter(this));
        this.addComponentListener(new ComponentResizeHandler(this));
        // The content pane, contentPanel and formPanel all use ConstraintLayout and place each
        // child with a CellBounds constraint.
        this.getContentPane().setLayout(new ConstraintLayout());
        this.contentPanel.setLayout(new ConstraintLayout());
        this.formPanel.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.formPanel.setOpaque(false);
        this.formPanel.setLayout(new ConstraintLayout());
        this.harnessLabel.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.harnessLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        this.harnessLabel.setText(strings[19]);
        // The form rows step down by 30 in the second CellBounds argument: 20 for the harness, 50
        // for the main canopy, 80 for the reserve, 110 for the AAD, then 140 and 170 for
        // inspection date, active box and jump count.
        this.formPanel.add(this.harnessLabel, new CellBounds(20, 20, 60, 20));
        this.harnessField.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.harnessField.addFocusListener(new RecordEditorHarnessFocusListener(this));
        this.formPanel.add(this.harnessField, new CellBounds(90, 20, 120, 20));
        this.harnessSerialLabel.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.harnessSerialLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        this.harnessSerialLabel.setText(strings[7]);
        this.formPanel.add(this.harnessSerialLabel, new CellBounds(280, 20, 60, 20));
        this.harnessSerialField.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.harnessSerialField.addFocusListener(new RecordEditorHarnessSerialFocusListener(this));
        this.formPanel.add(this.harnessSerialField, new CellBounds(350, 20, 130, 20));
        this.harnessDateLabel.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.harnessDateLabel.setHorizontalAlignment(SwingConstants.LEFT);
        this.harnessDateLabel.setText(strings[3]);
        this.formPanel.add(this.harnessDateLabel, new CellBounds(500, 20, 30, 20));
        this.harnessDateSpinner.setFont(new Font(strings[1], Font.PLAIN, 12));
        // Null bounds leave the date unbounded in both directions, and the DAY_OF_MONTH step makes
        // the spinner arrows move one day at a time.
        this.harnessDateModel = new SpinnerDateModel(new Date(new Date().getYear(), new Date().getMonth(), new Date().getDate()), null, null, Calendar.DAY_OF_MONTH);
        this.harnessDateSpinner.setModel(this.harnessDateModel);
        // The editor pattern comes from the default locale's SHORT date format, so the display
        // follows the user's locale. The cast relies on getDateInstance returning a
        // SimpleDateFormat.
        this.harnessDateSpinner.setEditor(new JSpinner.DateEditor(this.harnessDateSpinner, ((SimpleDateFormat)DateFormat.getDateInstance(DateFormat.SHORT)).toPattern()));
        ((JSpinner.DefaultEditor)this.harnessDateSpinner.getEditor()).getTextField().addFocusListener(new RecordEditorHarnessDateFocusListener(this));
        this.harnessDateSpinner.addFocusListener(new RecordEditorHarnessSpinnerFocusListener(this));
        this.formPanel.add(this.harnessDateSpinner, new CellBounds(540, 20, 80, 22));
        this.mainCanopyLabel.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.mainCanopyLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        this.mainCanopyLabel.setText(strings[11]);
        this.formPanel.add(this.mainCanopyLabel, new CellBounds(20, 50, 60, 20));
        this.mainCanopyField.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.mainCanopyField.addFocusListener(new RecordEditorMainCanopyFocusListener(this));
        this.formPanel.add(this.mainCanopyField, new CellBounds(90, 50, 120, 20));
        this.mainSizeUnitLabel.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.mainSizeUnitLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        this.mainSizeUnitLabel.setText(strings[8]);
        this.formPanel.add(this.mainSizeUnitLabel, new CellBounds(250, 50, 20, 20));
        // NumberFormat.getIntegerInstance makes the size field parse whole numbers. saveRecord
        // still stores the field's raw trimmed text, not its parsed value.
        this.mainSizeField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(NumberFormat.getIntegerInstance())));
        this.mainSizeField.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.mainSizeField.addFocusListener(new RecordEditorMainSizeFocusListener(this));
        this.formPanel.add(this.mainSizeField, new CellBounds(220, 50, 30, 20));
        this.mainSerialLabel.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.mainSerialLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        this.mainSerialLabel.setText(strings[7]);
        this.formPanel.add(this.mainSerialLabel, new CellBounds(280, 50, 60, 20));
        this.mainSerialField.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.mainSerialField.addFocusListener(new RecordEditorMainSerialFocusListener(this));
        this.formPanel.add(this.mainSerialField, new CellBounds(350, 50, 130, 20));
        this.mainDateLabel.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.mainDateLabel.setHorizontalAlignment(SwingConstants.LEFT);
        this.mainDateLabel.setText(strings[3]);
        this.formPanel.add(this.mainDateLabel, new CellBounds(500, 50, 30, 20));
        this.mainDateSpinner.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.mainDateModel = new SpinnerDateModel(new Date(new Date().getYear(), new Date().getMonth(), new Date().getDate()), null, null, Calendar.DAY_OF_MONTH);
        this.mainDateSpinner.setModel(this.mainDateModel);
        this.mainDateSpinner.setEditor(new JSpinner.DateEditor(this.mainDateSpinner, ((SimpleDateFormat)DateFormat.getDateInstance(DateFormat.SHORT)).toPattern()));
        ((JSpinner.DefaultEditor)this.mainDateSpinner.getEditor()).getTextField().addFocusListener(new RecordEditorMainDateFocusListener(this));
        this.mainDateSpinner.addFocusListener(new RecordFieldFocusListener(this));
        this.formPanel.add(this.mainDateSpinner, new CellBounds(540, 50, 80, 22));
        this.reserveCanopyLabel.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.reserveCanopyLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        this.reserveCanopyLabel.setText(strings[5]);
        this.formPanel.add(this.reserveCanopyLabel, new CellBounds(20, 80, 60, 20));
        this.reserveCanopyField.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.reserveCanopyField.addFocusListener(new RecordEditorReserveCanopyFocusListener(this));
        this.formPanel.add(this.reserveCanopyField, new CellBounds(90, 80, 120, 20));
        this.reserveSizeUnitLabel.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.reserveSizeUnitLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        this.reserveSizeUnitLabel.setText(strings[8]);
        this.formPanel.add(this.reserveSizeUnitLabel, new CellBounds(250, 80, 20, 20));
        this.reserveSizeField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(NumberFormat.getIntegerInstance())));
        this.reserveSizeField.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.reserveSizeField.addFocusListener(new RecordEditorReserveSizeFocusListener(this));
        this.formPanel.add(this.reserveSizeField, new CellBounds(220, 80, 30, 20));
        this.reserveSerialLabel.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.reserveSerialLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        this.reserveSerialLabel.setText(strings[7]);
        this.formPanel.add(this.reserveSerialLabel, new CellBounds(280, 80, 60, 20));
        this.reserveSerialField.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.reserveSerialField.addFocusListener(new RecordEditorReserveSerialFocusListener(this));
        this.formPanel.add(this.reserveSerialField, new CellBounds(350, 80, 130, 20));
        this.reserveDateLabel.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.reserveDateLabel.setHorizontalAlignment(SwingConstants.LEFT);
        this.reserveDateLabel.setText(strings[3]);
        this.formPanel.add(this.reserveDateLabel, new CellBounds(500, 80, 30, 20));
        this.reserveDateSpinner.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.reserveDateModel = new SpinnerDateModel(new Date(new Date().getYear(), new Date().getMonth(), new Date().getDate()), null, null, Calendar.DAY_OF_MONTH);
        this.reserveDateSpinner.setModel(this.reserveDateModel);
        this.reserveDateSpinner.setEditor(new JSpinner.DateEditor(this.reserveDateSpinner, ((SimpleDateFormat)DateFormat.getDateInstance(DateFormat.SHORT)).toPattern()));
        ((JSpinner.DefaultEditor)this.reserveDateSpinner.getEditor()).getTextField().addFocusListener(new RecordEditorReserveDateFocusListener(this));
        this.reserveDateSpinner.addFocusListener(new RecordFieldFocusListener(this));
        this.formPanel.add(this.reserveDateSpinner, new CellBounds(540, 80, 80, 22));
        this.aadLabel.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.aadLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        this.aadLabel.setText(strings[16]);
        this.formPanel.add(this.aadLabel, new CellBounds(20, 110, 60, 20));
        this.aadField.setFont(new Font(strings[1], Font.PLAIN, 12));
        // Besides the focus listener, the AAD field also gets an action listener, which fires when
        // Enter is pressed in it.
        this.aadField.addActionListener(new RecordEditorAadActionListener(this));
        this.aadField.addFocusListener(new RecordEditorAadFocusListener(this));
        this.formPanel.add(this.aadField, new CellBounds(90, 110, 120, 20));
        this.aadSerialLabel.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.aadSerialLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        this.aadSerialLabel.setText(strings[7]);
        this.formPanel.add(this.aadSerialLabel, new CellBounds(280, 110, 60, 20));
        this.aadSerialField.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.aadSerialField.addFocusListener(new RecordEditorAadSerialFocusListener(this));
        this.formPanel.add(this.aadSerialField, new CellBounds(350, 110, 130, 20));
        this.aadDateLabel.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.aadDateLabel.setHorizontalAlignment(SwingConstants.LEFT);
        this.aadDateLabel.setText(strings[3]);
        this.formPanel.add(this.aadDateLabel, new CellBounds(500, 110, 30, 20));
        this.aadDateSpinner.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.aadDateModel = new SpinnerDateModel(new Date(new Date().getYear(), new Date().getMonth(), new Date().getDate()), null, null, Calendar.DAY_OF_MONTH);
        this.aadDateSpinner.setModel(this.aadDateModel);
        this.aadDateSpinner.setEditor(new JSpinner.DateEditor(this.aadDateSpinner, ((SimpleDateFormat)DateFormat.getDateInstance(DateFormat.SHORT)).toPattern()));
        ((JSpinner.DefaultEditor)this.aadDateSpinner.getEditor()).getTextField().addFocusListener(new RecordEditorAadDateFocusListener(this));
        this.aadDateSpinner.addFocusListener(new RecordFieldFocusListener(this));
        this.formPanel.add(this.aadDateSpinner, new CellBounds(540, 110, 80, 22));
        this.activeCheck.setFont(new Font(strings[1], Font.PLAIN, 11));
        this.activeCheck.setSelected(true);
        this.activeCheck.setText(strings[13]);
        // The active checkbox has both an action listener and a focus listener, so a click can
        // count as an edit without any text comparison.
        this.activeCheck.addActionListener(new RecordEditorActiveCheckListener(this));
        this.activeCheck.addFocusListener(new RecordFieldFocusListener(this));
        this.formPanel.add(this.activeCheck, new CellBounds(90, 170, 110, -1));
        this.inspectionDateLabel.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.inspectionDateLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        this.inspectionDateLabel.setText(strings[10]);
        this.formPanel.add(this.inspectionDateLabel, new CellBounds(170, 140, 170, 20));
        this.inspectionDateSpinner.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.inspectionDateModel = new SpinnerDateModel(new Date(new Date().getYear(), new Date().getMonth(), new Date().getDate()), null, null, Calendar.DAY_OF_MONTH);
        this.inspectionDateSpinner.setModel(this.inspectionDateModel);
        this.inspectionDateSpinner.setEditor(new JSpinner.DateEditor(this.inspectionDateSpinner, ((SimpleDateFormat)DateFormat.getDateInstance(DateFormat.SHORT)).toPattern()));
        ((JSpinner.DefaultEditor)this.inspectionDateSpinner.getEditor()).getTextField().addFocusListener(new RecordEditorInspectionDateFocusListener(this));
        this.inspectionDateSpinner.addFocusListener(new RecordEditorInspectionSpinnerFocusListener(this));
        this.formPanel.add(this.inspectionDateSpinner, new CellBounds(350, 140, 80, 22));
        this.previousJumpsLabel.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.previousJumpsLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        this.previousJumpsLabel.setText(strings[0]);
        this.formPanel.add(this.previousJumpsLabel, new CellBounds(170, 170, 170, 20));
        previousJumpsSpinner.setFont(new Font(strings[1], Font.PLAIN, 12));
        // The jump count starts at 0, is limited to 0 through 9999 and changes by 1 per arrow
        // press.
        this.previousJumpsModel = new SpinnerNumberModel(0, 0, 9999, 1);
        previousJumpsSpinner.setModel(this.previousJumpsModel);
        previousJumpsSpinner.setEditor(new JSpinner.NumberEditor(previousJumpsSpinner));
        ((JSpinner.DefaultEditor)previousJumpsSpinner.getEditor()).getTextField().addFocusListener(new RecordFieldFocusListener(this));
        previousJumpsSpinner.addFocusListener(new RecordFieldFocusListener(this));
        this.formPanel.add(previousJumpsSpinner, new CellBounds(350, 170, 80, 22));
        this.contentPanel.add(this.formPanel, new CellBounds(5, 30, 630, 200));
        this.recordLabel.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.recordLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        this.recordLabel.setText(strings[15]);
        this.contentPanel.add(this.recordLabel, new CellBounds(15, 15, 70, 20));
        // A DefaultComboBoxModel is mutable, which populateRecords needs for removeAllItems and
        // addItem. The item listener added next reacts to every selection change those calls
        // cause.
        this.recordCombo.setModel(new DefaultComboBoxModel());
        this.recordCombo.addItemListener(new RecordEditorRecordComboListener(this));
        this.contentPanel.add(this.recordCombo, new CellBounds(95, 15, 530, -1));
        this.saveButton.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.saveButton.setText(strings[17]);
        this.saveButton.setMargin(new Insets(1, 1, 1, 1));
        this.saveButton.setPreferredSize(new Dimension(67, 25));
        // The apply button is made the default button, so Enter in the dialog triggers apply once
        // it is enabled. While apply is disabled, which is its starting state, Enter does nothing.
        this.getRootPane().setDefaultButton(this.applyButton);
        this.saveButton.addActionListener(new RecordButtonListener(this));
        this.contentPanel.add(this.saveButton, new CellBounds(60, 240, 80, 25));
        this.deleteButton.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.deleteButton.setText(strings[12]);
        // Delete starts disabled and is enabled only by fillFields for a record that can be
        // removed.
        this.deleteButton.setEnabled(false);
        this.deleteButton.setMargin(new Insets(1, 1, 1, 1));
        this.deleteButton.setPreferredSize(new Dimension(67, 25));
        this.getRootPane().setDefaultButton(this.applyButton);
        this.deleteButton.addActionListener(new ButtonActionForwarder(this));
        this.contentPanel.add(this.deleteButton, new CellBounds(150, 240, 80, 25));
        this.updateButton.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.updateButton.setText(strings[14]);
        this.updateButton.setEnabled(false);
        this.getRootPane().setDefaultButton(this.applyButton);
        this.updateButton.addActionListener(new RecordButtonListener(this));
        this.contentPanel.add(this.updateButton, new CellBounds(300, 240, 80, 25));
        this.applyButton.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.applyButton.setText(strings[20]);
        this.applyButton.setEnabled(false);
        this.getRootPane().setDefaultButton(this.applyButton);
        this.applyButton.addActionListener(new ButtonActionForwarder(this));
        this.contentPanel.add(this.applyButton, new CellBounds(390, 240, 80, 25));
        this.cancelButton.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.cancelButton.setText(strings[6]);
        this.cancelButton.addActionListener(new RecordEditorCancelListener(this));
        this.contentPanel.add(this.cancelButton, new CellBounds(480, 240, 80, 25));
        this.getContentPane().add(this.contentPanel, new CellBounds(0, 0, 640, 280));
        // Sizes the dialog to its layout's preferred size. The constructor's setLocation depends
        // on this size.
        this.pack();
    }

    /**
     * Re-packing on every resize returns the dialog to its preferred size, so the user cannot
     * resize it.
     */
    private void onComponentResized(ComponentEvent event) {
        this.pack();
    }

    /**
     * Dispatches on the action command, which for a JButton defaults to its text. The first
     * matching branch wins, so buttons sharing a label would all act as the earliest one. Save
     * adds a new record, update overwrites the selected one, apply saves and closes, and cancel
     * closes without saving.
     */
    private void onButtonAction(ActionEvent event) {
        if (event.getActionCommand().equals(this.saveButton.getActionCommand())) {
            this.saveRecord(true);
        } else if (event.getActionCommand().equals(this.deleteButton.getActionCommand())) {
            this.deleteRecord();
        } else if (event.getActionCommand().equals(this.updateButton.getActionCommand())) {
            this.saveRecord(false);
        } else if (event.getActionCommand().equals(this.applyButton.getActionCommand())) {
            this.closeDialog(true);
        } else if (event.getActionCommand().equals(this.cancelButton.getActionCommand())) {
            this.closeDialog(false);
        }

    }

    /**
     * Closing the window behaves exactly like cancel: nothing is saved.
     */
    private void onWindowClosing(WindowEvent event) {
        this.closeDialog(false);
    }

    /**
     * A null selection happens while removeAllItems empties the combo and when the combo ends up
     * empty. It is skipped so the fields are not cleared midway through a refresh.
     */
    private void onSelectionChanged(ItemEvent event) {
        if (this.recordCombo.getSelectedItem() != null) {
            this.fillFields((RigRecord)this.recordCombo.getSelectedItem());
        }

    }

    /**
     * Takes a snapshot of the value when focus arrives, for comparison on focus loss. Text fields
     * also select all their text, so typing replaces the old value.
     */
    private void onFieldFocusGained(FocusEvent event) {
        if (event.getSource() instanceof JTextField) {
            ((JTextField)event.getSource()).selectAll();
            lastFocusedText = ((JTextField)event.getSource()).getText();
        } else if (event.getSource() instanceof JSpinner) {
            // For a date spinner the snapshot is Date.toString, and onFieldFocusLost compares it
            // with the same conversion.
            lastFocusedText = ((JSpinner)event.getSource()).getValue().toString();
        }

    }

    /**
     * Marks the form as edited when a field's value differs from its focus-gain snapshot. For
     * example, a field that held A and now holds AB enables update and apply and locks the combo
     * until fillFields resets them.
     */
    private void onFieldFocusLost(FocusEvent event) {
        if (event.getSource() instanceof JTextField && lastFocusedText != null && !lastFocusedText.equals(((JTextField)event.getSource()).getText())) {
            this.updateButton.setEnabled(true);
            this.applyButton.setEnabled(true);
            this.recordCombo.setEnabled(false);
            return;
        }

        // Any other source, such as the checkbox, is not compared here. Its edits are handled by
        // onEditStarted.
        if (!(event.getSource() instanceof JSpinner)) {
            return;
        }

        if (lastFocusedText == null) {
            return;
        }

        if (!lastFocusedText.equals(((JSpinner)event.getSource()).getValue().toString())) {
            this.updateButton.setEnabled(true);
            this.applyButton.setEnabled(true);
            this.recordCombo.setEnabled(false);
        }

    }

    /**
     * Unlike onFieldFocusLost, this marks the form as edited without comparing values, so a
     * checkbox click or Enter in the AAD field counts as a change even if the value returns to
     * what it was.
     */
    private void onEditStarted(ActionEvent event) {
        this.updateButton.setEnabled(true);
        this.applyButton.setEnabled(true);
        this.recordCombo.setEnabled(false);
    }

    /**
     * Builds a new RigRecord from the form instead of changing the selected one, then stores it.
     * asNew true means add; false means update the selected record, or add if nothing is selected.
     * Text fields whose trimmed text is empty become null.
     */
    private void saveRecord(boolean asNew) {
        RigRecord record = new RigRecord();
        // The sequence number is copied from the selected record even when adding, and 1 is used
        // when the combo is empty.
        record.n = this.recordCombo.getSelectedItem() != null ? ((RigRecord)this.recordCombo.getSelectedItem()).n : 1;
        record.harness = this.harnessField.getText().trim().isEmpty() ? null : this.harnessField.getText().trim();
        record.harnessSerial = this.harnessSerialField.getText().trim().isEmpty() ? null : this.harnessSerialField.getText().trim();
        // Date.getYear counts years from 1900, hence the added 1900: a getYear result of 124
        // becomes year 2024. The month is zero-based in both APIs and passes through unchanged.
        // Only year, month and day carry over, and the calendar is then given the zone named by
        // strings[21].
        Calendar calendar = new GregorianCalendar(((Date)this.harnessDateModel.getValue()).getYear() + 1900, ((Date)this.harnessDateModel.getValue()).getMonth(), ((Date)this.harnessDateModel.getValue()).getDate());
        calendar.setTimeZone(TimeZone.getTimeZone(strings[21]));
        record.harnessManufactured = calendar;
        record.mainCanopy = this.mainCanopyField.getText().trim().isEmpty() ? null : this.mainCanopyField.getText().trim();
        record.mainSize = this.mainSizeField.getText().trim().isEmpty() ? null : this.mainSizeField.getText().trim().equals("") ? null : this.mainSizeField.getText().trim();
        record.mainSerial = this.mainSerialField.getText().trim().isEmpty() ? null : this.mainSerialField.getText().trim();
        calendar = new GregorianCalendar(((Date)this.mainDateModel.getValue()).getYear() + 1900, ((Date)this.mainDateModel.getValue()).getMonth(), ((Date)this.mainDateModel.getValue()).getDate());
        calendar.setTimeZone(TimeZone.getTimeZone(strings[21]));
        record.mainManufactured = calendar;
        record.reserveCanopy = this.reserveCanopyField.getText().trim().isEmpty() ? null : this.reserveCanopyField.getText().trim();
        record.reserveSize = this.reserveSizeField.getText().trim().isEmpty() ? null : this.reserveSizeField.getText().trim().equals("") ? null : this.reserveSizeField.getText().trim();
        record.reserveSerial = this.reserveSerialField.getText().trim().isEmpty() ? null : this.reserveSerialField.getText().trim();
        calendar = new GregorianCalendar(((Date)this.reserveDateModel.getValue()).getYear() + 1900, ((Date)this.reserveDateModel.getValue()).getMonth(), ((Date)this.reserveDateModel.getValue()).getDate());
        calendar.setTimeZone(TimeZone.getTimeZone(strings[21]));
        record.reserveManufactured = calendar;
        calendar = new GregorianCalendar(((Date)this.inspectionDateModel.getValue()).getYear() + 1900, ((Date)this.inspectionDateModel.getValue()).getMonth(), ((Date)this.inspectionDateModel.getValue()).getDate());
        calendar.setTimeZone(TimeZone.getTimeZone(strings[21]));
        record.inspectionDate = calendar;
        record.aad = this.aadField.getText().trim().isEmpty() ? null : this.aadField.getText().trim();
        record.aadSerial = this.aadSerialField.getText().trim().isEmpty() ? null : this.aadSerialField.getText().trim();
        calendar = new GregorianCalendar(((Date)this.aadDateModel.getValue()).getYear() + 1900, ((Date)this.aadDateModel.getValue()).getMonth(), ((Date)this.aadDateModel.getValue()).getDate());
        calendar.setTimeZone(TimeZone.getTimeZone(strings[21]));
        record.aadManufactured = calendar;
        record.active = this.activeCheck.isSelected();
        // A jump count of 0 is stored as null, so zero and unset cannot be told apart after
        // saving.
        record.previousJumps = (Integer)this.previousJumpsModel.getValue() != 0 ? (Integer)this.previousJumpsModel.getValue() : null;
        // Only store a record that holds more than its sequence number.
        if (!record.toString().replace(record.formatSequence(), "").isEmpty()) {
            // Update happens only for a non-new save with a selected record. Every other case
            // appends, so pressing update with an empty combo still adds a record.
            if (!asNew && this.recordCombo.getSelectedItem() != null) {
                DiverProfile.getInstance().getEquipments().updateRecord(record);
            } else {
                DiverProfile.getInstance().getEquipments().addRecord(record);
            }
        }

        // The refresh runs even when nothing was stored. In that case the combo cannot find the
        // unsaved record, and the selection left by the refill stays.
        this.refreshAll(record);
        // After any save, cancel stays disabled, so the dialog can then only be closed with apply,
        // Escape or the window's close control. A new save also enables apply.
        if (asNew) {
            this.applyButton.setEnabled(true);
            this.cancelButton.setEnabled(false);
        }

        this.cancelButton.setEnabled(false);
    }

    /**
     * Removes the selected record by its sequence number and reloads the combo. Without a
     * selection it returns at once.
     */
    private void deleteRecord() {
        if (this.recordCombo.getSelectedItem() == null) {
            return;
        }

        DiverProfile.getInstance().getEquipments().removeRecord(((RigRecord)this.recordCombo.getSelectedItem()).n.intValue());

        // When the last record is gone, the combo ends with no selection and onSelectionChanged
        // ignores null. Without this reset the form would keep showing the deleted record's
        // values.
        if (DiverProfile.getInstance().getEquipments().getRecords().isEmpty()) {
            this.fillFields(null);
        }

        // Reselects the last remaining record, which refills the form through the combo's item
        // listener.
        this.populateRecords(null);
        // Disabling cancel and enabling apply means the dialog is left by applying, which runs
        // saveRecord(false) before closing.
        this.cancelButton.setEnabled(false);
        this.applyButton.setEnabled(true);
    }

    /**
     * Fills the form first, then rebuilds the combo with the record selected. After that it fires
     * a property change with this dialog, strings[22] and null through PropertyChangeRegistry, and
     * finally refreshes LogbookModel so views of the records pick up the change.
     */
    private void refreshAll(RigRecord record) {
        this.fillFields(record);
        this.populateRecords(record);
        PropertyChangeRegistry.getInstance().firePropertyChange(this, strings[22], null);
        LogbookModel.getInstance().refresh();
    }

    /**
     * Undoes each registration the constructor made with SpinnerCalendarPopup, removing the shared
     * listener and detaching all five date spinners, before the normal Swing dispose.
     */
    @Override
    public void dispose() {
        SpinnerCalendarPopup.removeListener(this.spinnerChangeListener);
        SpinnerCalendarPopup.detachSpinner(this.harnessDateSpinner);
        SpinnerCalendarPopup.detachSpinner(this.mainDateSpinner);
        SpinnerCalendarPopup.detachSpinner(this.reserveDateSpinner);
        SpinnerCalendarPopup.detachSpinner(this.aadDateSpinner);
        SpinnerCalendarPopup.detachSpinner(this.inspectionDateSpinner);
        super.dispose();
    }

    /**
     * Closes the dialog, saving first when asked. When Settings.controlFlag is set it returns at
     * once, so apply, cancel, Escape and the close control neither save nor close.
     */
    private void closeDialog(boolean save) {
        if (Settings.controlFlag) {
            return;
        }

        if (save) {
            // Saving on close updates the selected record, or adds one when the combo is empty,
            // using the same path as the update button.
            this.saveRecord(false);
        }

        // The position is stored before dispose so the next dialog opens in the same place through
        // Settings.getWindowLocation. Clearing the main window's busy state comes last, after the
        // dialog is gone.
        Settings.setWindowLocation(this, this.getLocation());
        this.dispose();
        MainWindow.getInstance().setBusy(false);
    }

    /**
     * These package-visible static bridges let other classes in the package reach the private
     * handlers with a dialog instance, and the three getters below expose the update button, apply
     * button and combo the same way.
     */
    static void onComponentResized(RecordEditorDialog dialog, ComponentEvent event) {
        dialog.onComponentResized(event);
    }

    static void onButtonAction(RecordEditorDialog dialog, ActionEvent event) {
        dialog.onButtonAction(event);
    }

    static void onWindowClosing(RecordEditorDialog dialog, WindowEvent event) {
        dialog.onWindowClosing(event);
    }

    static void onSelectionChanged(RecordEditorDialog dialog, ItemEvent event) {
        dialog.onSelectionChanged(event);
    }

    static void onFieldFocusGained(RecordEditorDialog dialog, FocusEvent event) {
        dialog.onFieldFocusGained(event);
    }

    static void onFieldFocusLost(RecordEditorDialog dialog, FocusEvent event) {
        dialog.onFieldFocusLost(event);
    }

    static void onEditStarted(RecordEditorDialog dialog, ActionEvent event) {
        dialog.onEditStarted(event);
    }

    static JButton getUpdateButton(RecordEditorDialog dialog) {
        return dialog.updateButton;
    }

    static JButton getApplyButton(RecordEditorDialog dialog) {
        return dialog.applyButton;
    }

    static JComboBox getRecordCombo(RecordEditorDialog dialog) {
        return dialog.recordCombo;
    }

    /**
     * Filled by the static initializer below, which runs when the class is initialized and so
     * before any constructor uses it. Instance code indexes entries 0 through 23.
     */
    private static final String[] strings;

    static {
        String[] encoded = new String[] {
            "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", ""
        };
        // Decodes each entry into a new array, one character at a time.
        String[] decoded = new String[encoded.length];
        // Every character is XORed with a five-value rolling key.
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int position = 0; position < chars.length; position++) {
                int key;
                // The key depends only on the position within the string: position 7 gives 7 % 5 =
                // 2 and key 62, and position 10 starts the cycle again with key 60.
                switch (position % 5) {
                    case 0:
                        key = 60;
                        break;
                    case 1:
                        key = 28;
                        break;
                    case 2:
                        key = 62;
                        break;
                    case 3:
                        key = 5;
                        break;
                    default:
                        key = 46;
                        break;
                }
                // XOR with the same key reverses itself, so the same loop turns plain text into
                // this form and back. The result stays within the 16-bit char range.
                chars[position] = (char) (chars[position] ^ key);
            }
            // Interning makes equal decoded strings share one instance across the program.
            decoded[index] = new String(chars).intern();
        }
        strings = decoded;
    }
}
