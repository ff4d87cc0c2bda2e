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
    private SpinnerDateModel dateModelRow5;
    private SpinnerDateModel dateModelRow1;
    private SpinnerDateModel dateModelRow2;
    private SpinnerDateModel dateModelRow3;
    private SpinnerDateModel dateModelRow4;
    private SpinnerNumberModel countModel;

    private ChangeListener spinnerChangeListener;
    static String lastFocusedText;
    private JSpinner spinnerRow4;
    private JLabel labelRow4;
    private JLabel labelRow4Title;
    private JTextField textRow4Field;
    private JLabel labelRow4Unit;
    private JTextField textRow4Extra;
    private JComboBox recordCombo;
    private JLabel labelCombo;
    private JCheckBox checkEnabled;
    private JButton saveButton;
    private JButton updateButton;
    private JButton cancelButton;
    private JButton deleteButton;
    private JPanel contentPanel;
    private JButton applyButton;
    private JPanel formPanel;
    private JSpinner spinnerRow1;
    private JLabel labelRow2Right;
    private JLabel labelRow1Unit;
    private JTextField textRow1First;
    private JLabel labelRow1Right;
    private JTextField textRow1Second;
    private JSpinner spinnerRow2;
    private JLabel labelRow2Title;
    private JLabel labelRow3Title;
    private JTextField textRow2First;
    private JLabel labelRow2Unit;
    private JTextField textRow2Second;
    private JFormattedTextField numberFieldRow2;
    private JLabel labelRow3Count;
    private JLabel labelRow1Title;
    private JLabel labelCount;
    private JSpinner spinnerRow3;
    private JLabel labelRow3Date;
    private JLabel labelRow5Title;
    private JSpinner spinnerRow5;
    private JLabel labelRow3Unit;
    private JTextField textRow3First;
    private JLabel labelRow3Right;
    private JTextField textRow3Second;
    private JFormattedTextField numberFieldRow3;
    private JLabel labelRow5Count;
    private JLabel labelRow2Count;
    private JLabel errorLabelTop;
    private JTextField statusField;

    RecordEditorDialog(Frame frame) {
        super(frame);
        this.spinnerChangeListener = new ButtonStateListener(this);
        this.initComponents();
        this.setLocation(Settings.getWindowLocation(frame, this));
        this.populateRecords(null);
        ListenerBinder.attachSpinner(this.spinnerRow1, false);
        ListenerBinder.attachSpinner(this.spinnerRow2, false);
        ListenerBinder.attachSpinner(this.spinnerRow3, false);
        ListenerBinder.attachSpinner(this.spinnerRow4, false);
        ListenerBinder.attachSpinner(this.spinnerRow5, false);
        ListenerBinder.addListener(this.spinnerChangeListener);
        this.getRootPane().registerKeyboardAction(new EscapeKeyAction(this), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        this.getRootPane().registerKeyboardAction(new HelpAction(strings[23]), KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    private void populateRecords(RigRecord selection) {
        boolean flag = Settings.controlFlag;
        this.recordCombo.removeAllItems();
        Iterator iterator = DiverProfile.getInstance().getEquipments().getRecords().iterator();

        while(iterator.hasNext()) {
            RigRecord record = (RigRecord)iterator.next();
            if (record != null && record.toString() != null && !record.toString().isEmpty()) {
                this.recordCombo.addItem(record);
            }

            if (flag) {
                break;
            }
        }

        if (selection != null) {
            this.recordCombo.setSelectedItem(selection);
        } else {
            this.recordCombo.setSelectedIndex(this.recordCombo.getItemCount() - 1);
        }

    }

    private void fillFields(RigRecord record) {
        this.textRow1First.setText(record != null && record.harness != null ? record.harness : "");
        this.textRow1Second.setText(record != null && record.harnessSerial != null ? record.harnessSerial : "");
        Date date = record != null ? record.getHarnessManufacturedDate() : new Date(new Date().getYear(), new Date().getMonth(), new Date().getDate());
        this.dateModelRow1.setValue(date);
        this.textRow2First.setText(record != null && record.mainCanopy != null ? record.mainCanopy : "");
        this.numberFieldRow2.setText(record != null && record.mainSize != null ? record.mainSize : "");
        this.textRow2Second.setText(record != null && record.mainSerial != null ? record.mainSerial : "");
        date = record != null ? record.getMainManufacturedDate() : new Date(new Date().getYear(), new Date().getMonth(), new Date().getDate());
        this.dateModelRow2.setValue(date);
        this.textRow3First.setText(record != null && record.reserveCanopy != null ? record.reserveCanopy : "");
        this.numberFieldRow3.setText(record != null && record.reserveSize != null ? record.reserveSize : "");
        this.textRow3Second.setText(record != null && record.reserveSerial != null ? record.reserveSerial : "");
        date = record != null ? record.getReserveManufacturedDate() : new Date(new Date().getYear(), new Date().getMonth(), new Date().getDate());
        this.dateModelRow3.setValue(date);
        this.textRow4Field.setText(record != null && record.aad != null ? record.aad : "");
        this.textRow4Extra.setText(record != null && record.aadSerial != null ? record.aadSerial : "");
        date = record != null ? record.getAadManufacturedDate() : new Date(new Date().getYear(), new Date().getMonth(), new Date().getDate());
        this.dateModelRow4.setValue(date);
        this.checkEnabled.setSelected(record == null || record.active);
        date = record != null ? record.getInspectionDateAsDate() : new Date(new Date().getYear(), new Date().getMonth(), new Date().getDate());
        this.dateModelRow5.setValue(date);
        this.countModel.setValue(record != null && record.previousJumps != null ? record.previousJumps : 0);
        this.deleteButton.setEnabled(record != null && !record.isInUse());
        this.updateButton.setEnabled(false);
        this.recordCombo.setEnabled(true);
    }

    private void initComponents() {
        this.labelRow1Title = new JLabel();
        this.labelRow2Count = new JLabel();
        this.errorLabelTop = new JLabel();
        this.statusField = new JTextField();
        this.contentPanel = new JPanel();
        this.formPanel = new JPanel();
        this.labelRow1Unit = new JLabel();
        this.textRow1First = new JTextField();
        this.labelRow1Right = new JLabel();
        this.textRow1Second = new JTextField();
        this.labelRow2Right = new JLabel();
        this.spinnerRow1 = new JSpinner();
        this.labelRow3Title = new JLabel();
        this.textRow2First = new JTextField();
        this.labelRow3Count = new JLabel();
        this.numberFieldRow2 = new JFormattedTextField(PlatformFlags.formatFor(strings[9]));
        this.labelRow2Unit = new JLabel();
        this.textRow2Second = new JTextField();
        this.labelRow2Title = new JLabel();
        this.spinnerRow2 = new JSpinner();
        this.labelRow3Unit = new JLabel();
        this.textRow3First = new JTextField();
        this.labelRow5Count = new JLabel();
        this.numberFieldRow3 = new JFormattedTextField(PlatformFlags.formatFor(strings[9]));
        this.labelRow3Right = new JLabel();
        this.textRow3Second = new JTextField();
        this.labelRow3Date = new JLabel();
        this.spinnerRow3 = new JSpinner();
        this.labelRow4Title = new JLabel();
        this.textRow4Field = new JTextField();
        this.labelRow4Unit = new JLabel();
        this.textRow4Extra = new JTextField();
        this.labelRow4 = new JLabel();
        this.spinnerRow4 = new JSpinner();
        this.checkEnabled = new JCheckBox();
        this.labelRow5Title = new JLabel();
        this.spinnerRow5 = new JSpinner();
        this.labelCount = new JLabel();
        JSpinner countSpinner = new JSpinner();
        this.labelCombo = new JLabel();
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
        this.setModal(true);
        this.setName(this.getTitle());
        this.addWindowListener(new WindowCloseHandler4(this));
        this.addComponentListener(new ComponentResizeHandler(this));
        this.getContentPane().setLayout(new ConstraintLayout());
        this.contentPanel.setLayout(new ConstraintLayout());
        this.formPanel.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.formPanel.setOpaque(false);
        this.formPanel.setLayout(new ConstraintLayout());
        this.labelRow1Unit.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.labelRow1Unit.setHorizontalAlignment(SwingConstants.RIGHT);
        this.labelRow1Unit.setText(strings[19]);
        this.formPanel.add(this.labelRow1Unit, new CellBounds(20, 20, 60, 20));
        this.textRow1First.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.textRow1First.addFocusListener(new FieldFocusAdapter(this));
        this.formPanel.add(this.textRow1First, new CellBounds(90, 20, 120, 20));
        this.labelRow1Right.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.labelRow1Right.setHorizontalAlignment(SwingConstants.RIGHT);
        this.labelRow1Right.setText(strings[7]);
        this.formPanel.add(this.labelRow1Right, new CellBounds(280, 20, 60, 20));
        this.textRow1Second.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.textRow1Second.addFocusListener(new FocusHandler6(this));
        this.formPanel.add(this.textRow1Second, new CellBounds(350, 20, 130, 20));
        this.labelRow2Right.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.labelRow2Right.setHorizontalAlignment(SwingConstants.LEFT);
        this.labelRow2Right.setText(strings[3]);
        this.formPanel.add(this.labelRow2Right, new CellBounds(500, 20, 30, 20));
        this.spinnerRow1.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.dateModelRow1 = new SpinnerDateModel(new Date(new Date().getYear(), new Date().getMonth(), new Date().getDate()), null, null, Calendar.DAY_OF_MONTH);
        this.spinnerRow1.setModel(this.dateModelRow1);
        this.spinnerRow1.setEditor(new JSpinner.DateEditor(this.spinnerRow1, ((SimpleDateFormat)DateFormat.getDateInstance(DateFormat.SHORT)).toPattern()));
        ((JSpinner.DefaultEditor)this.spinnerRow1.getEditor()).getTextField().addFocusListener(new FocusForwarder4(this));
        this.spinnerRow1.addFocusListener(new FocusHandler7(this));
        this.formPanel.add(this.spinnerRow1, new CellBounds(540, 20, 80, 22));
        this.labelRow3Title.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.labelRow3Title.setHorizontalAlignment(SwingConstants.RIGHT);
        this.labelRow3Title.setText(strings[11]);
        this.formPanel.add(this.labelRow3Title, new CellBounds(20, 50, 60, 20));
        this.textRow2First.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.textRow2First.addFocusListener(new FocusHandler8(this));
        this.formPanel.add(this.textRow2First, new CellBounds(90, 50, 120, 20));
        this.labelRow3Count.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.labelRow3Count.setHorizontalAlignment(SwingConstants.RIGHT);
        this.labelRow3Count.setText(strings[8]);
        this.formPanel.add(this.labelRow3Count, new CellBounds(250, 50, 20, 20));
        this.numberFieldRow2.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(NumberFormat.getIntegerInstance())));
        this.numberFieldRow2.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.numberFieldRow2.addFocusListener(new FocusHandler5(this));
        this.formPanel.add(this.numberFieldRow2, new CellBounds(220, 50, 30, 20));
        this.labelRow2Unit.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.labelRow2Unit.setHorizontalAlignment(SwingConstants.RIGHT);
        this.labelRow2Unit.setText(strings[7]);
        this.formPanel.add(this.labelRow2Unit, new CellBounds(280, 50, 60, 20));
        this.textRow2Second.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.textRow2Second.addFocusListener(new FocusForwarder(this));
        this.formPanel.add(this.textRow2Second, new CellBounds(350, 50, 130, 20));
        this.labelRow2Title.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.labelRow2Title.setHorizontalAlignment(SwingConstants.LEFT);
        this.labelRow2Title.setText(strings[3]);
        this.formPanel.add(this.labelRow2Title, new CellBounds(500, 50, 30, 20));
        this.spinnerRow2.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.dateModelRow2 = new SpinnerDateModel(new Date(new Date().getYear(), new Date().getMonth(), new Date().getDate()), null, null, Calendar.DAY_OF_MONTH);
        this.spinnerRow2.setModel(this.dateModelRow2);
        this.spinnerRow2.setEditor(new JSpinner.DateEditor(this.spinnerRow2, ((SimpleDateFormat)DateFormat.getDateInstance(DateFormat.SHORT)).toPattern()));
        ((JSpinner.DefaultEditor)this.spinnerRow2.getEditor()).getTextField().addFocusListener(new PanelFocusHandler(this));
        this.spinnerRow2.addFocusListener(new RecordFieldFocusListener(this));
        this.formPanel.add(this.spinnerRow2, new CellBounds(540, 50, 80, 22));
        this.labelRow3Unit.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.labelRow3Unit.setHorizontalAlignment(SwingConstants.RIGHT);
        this.labelRow3Unit.setText(strings[5]);
        this.formPanel.add(this.labelRow3Unit, new CellBounds(20, 80, 60, 20));
        this.textRow3First.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.textRow3First.addFocusListener(new FocusForwarder6(this));
        this.formPanel.add(this.textRow3First, new CellBounds(90, 80, 120, 20));
        this.labelRow5Count.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.labelRow5Count.setHorizontalAlignment(SwingConstants.RIGHT);
        this.labelRow5Count.setText(strings[8]);
        this.formPanel.add(this.labelRow5Count, new CellBounds(250, 80, 20, 20));
        this.numberFieldRow3.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(NumberFormat.getIntegerInstance())));
        this.numberFieldRow3.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.numberFieldRow3.addFocusListener(new ForwardingFocusListener(this));
        this.formPanel.add(this.numberFieldRow3, new CellBounds(220, 80, 30, 20));
        this.labelRow3Right.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.labelRow3Right.setHorizontalAlignment(SwingConstants.RIGHT);
        this.labelRow3Right.setText(strings[7]);
        this.formPanel.add(this.labelRow3Right, new CellBounds(280, 80, 60, 20));
        this.textRow3Second.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.textRow3Second.addFocusListener(new FocusHandler(this));
        this.formPanel.add(this.textRow3Second, new CellBounds(350, 80, 130, 20));
        this.labelRow3Date.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.labelRow3Date.setHorizontalAlignment(SwingConstants.LEFT);
        this.labelRow3Date.setText(strings[3]);
        this.formPanel.add(this.labelRow3Date, new CellBounds(500, 80, 30, 20));
        this.spinnerRow3.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.dateModelRow3 = new SpinnerDateModel(new Date(new Date().getYear(), new Date().getMonth(), new Date().getDate()), null, null, Calendar.DAY_OF_MONTH);
        this.spinnerRow3.setModel(this.dateModelRow3);
        this.spinnerRow3.setEditor(new JSpinner.DateEditor(this.spinnerRow3, ((SimpleDateFormat)DateFormat.getDateInstance(DateFormat.SHORT)).toPattern()));
        ((JSpinner.DefaultEditor)this.spinnerRow3.getEditor()).getTextField().addFocusListener(new FocusHandler2(this));
        this.spinnerRow3.addFocusListener(new RecordFieldFocusListener(this));
        this.formPanel.add(this.spinnerRow3, new CellBounds(540, 80, 80, 22));
        this.labelRow4Title.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.labelRow4Title.setHorizontalAlignment(SwingConstants.RIGHT);
        this.labelRow4Title.setText(strings[16]);
        this.formPanel.add(this.labelRow4Title, new CellBounds(20, 110, 60, 20));
        this.textRow4Field.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.textRow4Field.addActionListener(new ActionHandler(this));
        this.textRow4Field.addFocusListener(new FocusHandler3(this));
        this.formPanel.add(this.textRow4Field, new CellBounds(90, 110, 120, 20));
        this.labelRow4Unit.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.labelRow4Unit.setHorizontalAlignment(SwingConstants.RIGHT);
        this.labelRow4Unit.setText(strings[7]);
        this.formPanel.add(this.labelRow4Unit, new CellBounds(280, 110, 60, 20));
        this.textRow4Extra.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.textRow4Extra.addFocusListener(new FocusForwarder2(this));
        this.formPanel.add(this.textRow4Extra, new CellBounds(350, 110, 130, 20));
        this.labelRow4.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.labelRow4.setHorizontalAlignment(SwingConstants.LEFT);
        this.labelRow4.setText(strings[3]);
        this.formPanel.add(this.labelRow4, new CellBounds(500, 110, 30, 20));
        this.spinnerRow4.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.dateModelRow4 = new SpinnerDateModel(new Date(new Date().getYear(), new Date().getMonth(), new Date().getDate()), null, null, Calendar.DAY_OF_MONTH);
        this.spinnerRow4.setModel(this.dateModelRow4);
        this.spinnerRow4.setEditor(new JSpinner.DateEditor(this.spinnerRow4, ((SimpleDateFormat)DateFormat.getDateInstance(DateFormat.SHORT)).toPattern()));
        ((JSpinner.DefaultEditor)this.spinnerRow4.getEditor()).getTextField().addFocusListener(new FocusStateListener(this));
        this.spinnerRow4.addFocusListener(new RecordFieldFocusListener(this));
        this.formPanel.add(this.spinnerRow4, new CellBounds(540, 110, 80, 22));
        this.checkEnabled.setFont(new Font(strings[1], Font.PLAIN, 11));
        this.checkEnabled.setSelected(true);
        this.checkEnabled.setText(strings[13]);
        this.checkEnabled.addActionListener(new ActionForwarder2(this));
        this.checkEnabled.addFocusListener(new RecordFieldFocusListener(this));
        this.formPanel.add(this.checkEnabled, new CellBounds(90, 170, 110, -1));
        this.labelRow5Title.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.labelRow5Title.setHorizontalAlignment(SwingConstants.RIGHT);
        this.labelRow5Title.setText(strings[10]);
        this.formPanel.add(this.labelRow5Title, new CellBounds(170, 140, 170, 20));
        this.spinnerRow5.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.dateModelRow5 = new SpinnerDateModel(new Date(new Date().getYear(), new Date().getMonth(), new Date().getDate()), null, null, Calendar.DAY_OF_MONTH);
        this.spinnerRow5.setModel(this.dateModelRow5);
        this.spinnerRow5.setEditor(new JSpinner.DateEditor(this.spinnerRow5, ((SimpleDateFormat)DateFormat.getDateInstance(DateFormat.SHORT)).toPattern()));
        ((JSpinner.DefaultEditor)this.spinnerRow5.getEditor()).getTextField().addFocusListener(new RecordEditorFocusAdapter(this));
        this.spinnerRow5.addFocusListener(new SyFocusForwarder(this));
        this.formPanel.add(this.spinnerRow5, new CellBounds(350, 140, 80, 22));
        this.labelCount.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.labelCount.setHorizontalAlignment(SwingConstants.RIGHT);
        this.labelCount.setText(strings[0]);
        this.formPanel.add(this.labelCount, new CellBounds(170, 170, 170, 20));
        countSpinner.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.countModel = new SpinnerNumberModel(0, 0, 9999, 1);
        countSpinner.setModel(this.countModel);
        countSpinner.setEditor(new JSpinner.NumberEditor(countSpinner));
        ((JSpinner.DefaultEditor)countSpinner.getEditor()).getTextField().addFocusListener(new RecordFieldFocusListener(this));
        countSpinner.addFocusListener(new RecordFieldFocusListener(this));
        this.formPanel.add(countSpinner, new CellBounds(350, 170, 80, 22));
        this.contentPanel.add(this.formPanel, new CellBounds(5, 30, 630, 200));
        this.labelCombo.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.labelCombo.setHorizontalAlignment(SwingConstants.RIGHT);
        this.labelCombo.setText(strings[15]);
        this.contentPanel.add(this.labelCombo, new CellBounds(15, 15, 70, 20));
        this.recordCombo.setModel(new DefaultComboBoxModel());
        this.recordCombo.addItemListener(new ItemHandler(this));
        this.contentPanel.add(this.recordCombo, new CellBounds(95, 15, 530, -1));
        this.saveButton.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.saveButton.setText(strings[17]);
        this.saveButton.setMargin(new Insets(1, 1, 1, 1));
        this.saveButton.setPreferredSize(new Dimension(67, 25));
        this.getRootPane().setDefaultButton(this.applyButton);
        this.saveButton.addActionListener(new RecordButtonListener(this));
        this.contentPanel.add(this.saveButton, new CellBounds(60, 240, 80, 25));
        this.deleteButton.setFont(new Font(strings[1], Font.PLAIN, 12));
        this.deleteButton.setText(strings[12]);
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
        this.cancelButton.addActionListener(new SyActionForwarder2(this));
        this.contentPanel.add(this.cancelButton, new CellBounds(480, 240, 80, 25));
        this.getContentPane().add(this.contentPanel, new CellBounds(0, 0, 640, 280));
        this.pack();
    }

    private void onComponentResized(ComponentEvent event) {
        this.pack();
    }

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

    private void onWindowClosing(WindowEvent event) {
        this.closeDialog(false);
    }

    private void onSelectionChanged(ItemEvent event) {
        if (this.recordCombo.getSelectedItem() != null) {
            this.fillFields((RigRecord)this.recordCombo.getSelectedItem());
        }

    }

    private void onFieldFocusGained(FocusEvent event) {
        if (event.getSource() instanceof JTextField) {
            ((JTextField)event.getSource()).selectAll();
            lastFocusedText = ((JTextField)event.getSource()).getText();
        } else if (event.getSource() instanceof JSpinner) {
            lastFocusedText = ((JSpinner)event.getSource()).getValue().toString();
        }

    }

    private void onFieldFocusLost(FocusEvent event) {
        if (event.getSource() instanceof JTextField && lastFocusedText != null && !lastFocusedText.equals(((JTextField)event.getSource()).getText())) {
            this.updateButton.setEnabled(true);
            this.applyButton.setEnabled(true);
            this.recordCombo.setEnabled(false);
            return;
        }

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

    private void onEditStarted(ActionEvent event) {
        this.updateButton.setEnabled(true);
        this.applyButton.setEnabled(true);
        this.recordCombo.setEnabled(false);
    }

    private void saveRecord(boolean asNew) {
        RigRecord record = new RigRecord();
        record.n = this.recordCombo.getSelectedItem() != null ? ((RigRecord)this.recordCombo.getSelectedItem()).n : 1;
        record.harness = this.textRow1First.getText().trim().isEmpty() ? null : this.textRow1First.getText().trim();
        record.harnessSerial = this.textRow1Second.getText().trim().isEmpty() ? null : this.textRow1Second.getText().trim();
        Calendar calendar = new GregorianCalendar(((Date)this.dateModelRow1.getValue()).getYear() + 1900, ((Date)this.dateModelRow1.getValue()).getMonth(), ((Date)this.dateModelRow1.getValue()).getDate());
        calendar.setTimeZone(TimeZone.getTimeZone(strings[21]));
        record.harnessManufactured = calendar;
        record.mainCanopy = this.textRow2First.getText().trim().isEmpty() ? null : this.textRow2First.getText().trim();
        record.mainSize = this.numberFieldRow2.getText().trim().isEmpty() ? null : this.numberFieldRow2.getText().trim().equals("") ? null : this.numberFieldRow2.getText().trim();
        record.mainSerial = this.textRow2Second.getText().trim().isEmpty() ? null : this.textRow2Second.getText().trim();
        calendar = new GregorianCalendar(((Date)this.dateModelRow2.getValue()).getYear() + 1900, ((Date)this.dateModelRow2.getValue()).getMonth(), ((Date)this.dateModelRow2.getValue()).getDate());
        calendar.setTimeZone(TimeZone.getTimeZone(strings[21]));
        record.mainManufactured = calendar;
        record.reserveCanopy = this.textRow3First.getText().trim().isEmpty() ? null : this.textRow3First.getText().trim();
        record.reserveSize = this.numberFieldRow3.getText().trim().isEmpty() ? null : this.numberFieldRow3.getText().trim().equals("") ? null : this.numberFieldRow3.getText().trim();
        record.reserveSerial = this.textRow3Second.getText().trim().isEmpty() ? null : this.textRow3Second.getText().trim();
        calendar = new GregorianCalendar(((Date)this.dateModelRow3.getValue()).getYear() + 1900, ((Date)this.dateModelRow3.getValue()).getMonth(), ((Date)this.dateModelRow3.getValue()).getDate());
        calendar.setTimeZone(TimeZone.getTimeZone(strings[21]));
        record.reserveManufactured = calendar;
        calendar = new GregorianCalendar(((Date)this.dateModelRow5.getValue()).getYear() + 1900, ((Date)this.dateModelRow5.getValue()).getMonth(), ((Date)this.dateModelRow5.getValue()).getDate());
        calendar.setTimeZone(TimeZone.getTimeZone(strings[21]));
        record.inspectionDate = calendar;
        record.aad = this.textRow4Field.getText().trim().isEmpty() ? null : this.textRow4Field.getText().trim();
        record.aadSerial = this.textRow4Extra.getText().trim().isEmpty() ? null : this.textRow4Extra.getText().trim();
        calendar = new GregorianCalendar(((Date)this.dateModelRow4.getValue()).getYear() + 1900, ((Date)this.dateModelRow4.getValue()).getMonth(), ((Date)this.dateModelRow4.getValue()).getDate());
        calendar.setTimeZone(TimeZone.getTimeZone(strings[21]));
        record.aadManufactured = calendar;
        record.active = this.checkEnabled.isSelected();
        record.previousJumps = (Integer)this.countModel.getValue() != 0 ? (Integer)this.countModel.getValue() : null;
        // Only store a record that holds more than its sequence number.
        if (!record.toString().replace(record.formatSequence(), "").isEmpty()) {
            if (!asNew && this.recordCombo.getSelectedItem() != null) {
                DiverProfile.getInstance().getEquipments().updateRecord(record);
            } else {
                DiverProfile.getInstance().getEquipments().addRecord(record);
            }
        }

        this.refreshAll(record);
        if (asNew) {
            this.applyButton.setEnabled(true);
            this.cancelButton.setEnabled(false);
        }

        this.cancelButton.setEnabled(false);
    }

    private void deleteRecord() {
        if (this.recordCombo.getSelectedItem() == null) {
            return;
        }

        DiverProfile.getInstance().getEquipments().removeRecord(((RigRecord)this.recordCombo.getSelectedItem()).n.intValue());

        if (DiverProfile.getInstance().getEquipments().getRecords().isEmpty()) {
            this.fillFields(null);
        }

        this.populateRecords(null);
        this.cancelButton.setEnabled(false);
        this.applyButton.setEnabled(true);
    }

    private void refreshAll(RigRecord record) {
        this.fillFields(record);
        this.populateRecords(record);
        PropertyChangeRegistry.getInstance().firePropertyChange(this, strings[22], null);
        TableModels.getInstance().refresh();
    }

    @Override
    public void dispose() {
        ListenerBinder.removeListener(this.spinnerChangeListener);
        ListenerBinder.detachSpinner(this.spinnerRow1);
        ListenerBinder.detachSpinner(this.spinnerRow2);
        ListenerBinder.detachSpinner(this.spinnerRow3);
        ListenerBinder.detachSpinner(this.spinnerRow4);
        ListenerBinder.detachSpinner(this.spinnerRow5);
        super.dispose();
    }

    private void closeDialog(boolean save) {
        if (Settings.controlFlag) {
            return;
        }

        if (save) {
            this.saveRecord(false);
        }

        Settings.setWindowLocation(this, this.getLocation());
        this.dispose();
        MainWindow.getInstance().setBusy(false);
    }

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

    private static final String[] strings;

    static {
        String[] encoded = new String[] {
            "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", ""
        };
        String[] decoded = new String[encoded.length];
        // Every character is XORed with a five-value rolling key.
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int position = 0; position < chars.length; position++) {
                int key;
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
                chars[position] = (char) (chars[position] ^ key);
            }
            decoded[index] = new String(chars).intern();
        }
        strings = decoded;
    }
}
