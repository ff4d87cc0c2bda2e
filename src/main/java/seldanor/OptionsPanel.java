package seldanor;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.prefs.Preferences;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

/**
 * The display options (the main window's Options menu): the units of altitudes and speeds, the
 * rates the charts show, whether the parameter editor opens after a read, the font of the
 * logbook table, the label of the navigation tree's root and the folder the file choosers start
 * in. The choices are kept while the dialog is open; OK saves them where {@link AppUtils} and
 * {@link Settings} read them, Cancel, Escape and closing the window drop them. Units and rates
 * show at once; the font and the tree label when the main window is built again (next start).
 */
@SuppressWarnings("serial")
class OptionsPanel extends JDialog {

    // the preference keys AppUtils and Settings read these options under
    static final String IMPERIAL = "imperial";
    static final String HOURLY_SPEED = "hourlySpeed";
    static final String RAW_RATES = "rawRates";
    static final String PARAMETER_DIALOG = "parameterDialog";
    static final String FONT_NAME = "tableFont.name";
    static final String FONT_SIZE = "tableFont.size";
    static final String ROOT_LABEL = "rootLabel";
    static final String DEFAULT_PATH = "defaultPath";

    final JRadioButton metricRadio = new JRadioButton("Metric (m, km/h)");
    final JRadioButton imperialRadio = new JRadioButton("Imperial (ft, mph)");
    final JCheckBox hourlyCheck = new JCheckBox("Speeds per hour");
    final JCheckBox filterCheck = new JCheckBox("Smoothed rates in the charts");
    final JCheckBox parameterCheck = new JCheckBox("Parameter editor after a read");
    final JComboBox<String> fontNameBox = new JComboBox<>();
    final JTextField fontSizeField = new JTextField();
    final JTextField rootLabelField = new JTextField();
    final JTextField pathField = new JTextField();
    final JButton pathButton = new JButton("...");
    final JButton okButton = new JButton("OK");
    final JButton cancelButton = new JButton("Cancel");

    // the choices, saved with OK
    boolean imperial = AppUtils.isImperial();
    boolean hourlySpeed = AppUtils.isHourlySpeed();
    boolean rawRates = Settings.showRawRates();
    boolean parameterDialog = AppUtils.isParameterDialogEnabled();
    String fontName = AppUtils.getTableFont().getName();
    int fontSize = AppUtils.getTableFont().getSize();
    String rootLabel = Settings.getRootLabel();
    String defaultPath = Settings.getDefaultPath();

    OptionsPanel(Frame owner) {
        super(owner, "Display options", true);
        initComponents();
        setLocation(Settings.getWindowLocation(owner, this));
    }

    private void initComponents() {
        JPanel content = new JPanel(new ConstraintLayout());

        content.add(new JLabel("Units:"), new CellBounds(10, 10, 110, 20));
        ButtonGroup units = new ButtonGroup();
        units.add(metricRadio);
        units.add(imperialRadio);
        metricRadio.setSelected(!imperial);
        imperialRadio.setSelected(imperial);
        metricRadio.addItemListener(new DisplayOptionsMetricListener(this));
        imperialRadio.addItemListener(new DisplayOptionsImperialListener(this));
        content.add(metricRadio, new CellBounds(120, 10, 200, 20));
        content.add(imperialRadio, new CellBounds(120, 32, 200, 20));

        hourlyCheck.setSelected(hourlySpeed);
        hourlyCheck.addItemListener(new DisplayOptionsHourlyListener(this));
        content.add(hourlyCheck, new CellBounds(120, 56, 200, 20));
        filterCheck.setSelected(!rawRates);
        filterCheck.addItemListener(new DisplayOptionsFilterListener(this));
        content.add(filterCheck, new CellBounds(120, 80, 200, 20));
        parameterCheck.setSelected(parameterDialog);
        parameterCheck.addItemListener(new DisplayOptionsParameterListener(this));
        content.add(parameterCheck, new CellBounds(120, 104, 200, 20));

        content.add(new JLabel("Table font:"), new CellBounds(10, 136, 110, 20));
        for (String family : GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames()) {
            fontNameBox.addItem(family);
        }
        fontNameBox.setEditable(true);
        fontNameBox.setSelectedItem(fontName);
        fontNameBox.getEditor().getEditorComponent().addFocusListener(new DisplayOptionsFontNameFocusListener(this));
        content.add(fontNameBox, new CellBounds(120, 136, 150, 20));
        fontSizeField.setText(String.valueOf(fontSize));
        fontSizeField.addFocusListener(new DisplayOptionsFontSizeFocusListener(this));
        content.add(fontSizeField, new CellBounds(275, 136, 45, 20));

        content.add(new JLabel("Logbook tree label:"), new CellBounds(10, 162, 110, 20));
        rootLabelField.setText(rootLabel);
        rootLabelField.addFocusListener(new DisplayOptionsRootLabelFocusListener(this));
        content.add(rootLabelField, new CellBounds(120, 162, 200, 20));

        content.add(new JLabel("Folder of log files:"), new CellBounds(10, 188, 110, 20));
        pathField.setText(defaultPath);
        pathField.addFocusListener(new DisplayOptionsPathFocusListener(this));
        content.add(pathField, new CellBounds(120, 188, 170, 20));
        pathButton.addActionListener(new DisplayOptionsPathButtonListener(this));
        content.add(pathButton, new CellBounds(295, 188, 25, 20));

        okButton.addActionListener(new DisplayOptionsOkListener(this));
        content.add(okButton, new CellBounds(150, 224, 80, -1));
        cancelButton.addActionListener(new DisplayOptionsCancelListener(this));
        content.add(cancelButton, new CellBounds(240, 224, 80, -1));

        setContentPane(content);
        getRootPane().setDefaultButton(okButton);
        getRootPane().registerKeyboardAction(new DisplayOptionsCancelListener(this),
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new DisplayOptionsCloseAdapter(this));
        setResizable(false);
        pack();
    }

    /** OK saves the choices and closes; Cancel and Escape close without saving. */
    private void onOkCancel(ActionEvent event) {
        close(event.getSource() == okButton);
    }

    private void onWindowClosing(WindowEvent event) {
        close(false);
    }

    /** The units radio pair. */
    private void onUnitsChanged(ItemEvent event) {
        imperial = imperialRadio.isSelected();
    }

    private void onHourlyChanged(ItemEvent event) {
        hourlySpeed = hourlyCheck.isSelected();
    }

    /** Smoothed rates checked means the charts show the corrected rates, not the raw ones. */
    private void onFilterChanged(ItemEvent event) {
        rawRates = event.getStateChange() != ItemEvent.SELECTED;
    }

    private void onParameterChanged(ItemEvent event) {
        parameterDialog = parameterCheck.isSelected();
    }

    /** The folder button: choose the folder the file choosers start in. */
    private void onPathButton(ActionEvent event) {
        JFileChooser chooser = new JFileChooser(defaultPath);
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            defaultPath = chooser.getSelectedFile().getAbsolutePath();
            pathField.setText(defaultPath);
        }
    }

    // each text field selects its text when entered and takes it when left

    private static void selectAll(FocusEvent event) {
        if (event.getComponent() instanceof JTextComponent) {
            ((JTextComponent) event.getComponent()).selectAll();
        }
    }

    /** The font name, typed or chosen. */
    private void onFontNameFocusLost(FocusEvent event) {
        String name = fontNameBox.getEditor().getItem().toString().trim();
        if (name.isEmpty()) {
            fontNameBox.setSelectedItem(fontName);
        } else {
            fontName = name;
        }
    }

    /** The font size: a whole number of points from 6 to 72, else the last one comes back. */
    private void onFontSizeFocusLost(FocusEvent event) {
        try {
            int size = Integer.parseInt(fontSizeField.getText().trim());
            if (size >= 6 && size <= 72) {
                fontSize = size;
            }
        } catch (NumberFormatException e) {
            // keep the last size
        }
        fontSizeField.setText(String.valueOf(fontSize));
    }

    private void onRootLabelFocusLost(FocusEvent event) {
        rootLabel = rootLabelField.getText().trim();
    }

    private void onPathFocusLost(FocusEvent event) {
        defaultPath = pathField.getText().trim();
    }

    /** With save, stores the choices; then closes and repaints the owner so the units show. */
    private void close(boolean save) {
        if (save) {
            // Enter (the default button) leaves no field, so take the texts as they stand
            onFontNameFocusLost(null); onFontSizeFocusLost(null); onRootLabelFocusLost(null); onPathFocusLost(null);
            Preferences prefs = Settings.getPreferences();
            prefs.putBoolean(IMPERIAL, imperial);
            prefs.putBoolean(HOURLY_SPEED, hourlySpeed);
            prefs.putBoolean(RAW_RATES, rawRates);
            prefs.putBoolean(PARAMETER_DIALOG, parameterDialog);
            prefs.put(FONT_NAME, fontName);
            prefs.putInt(FONT_SIZE, fontSize);
            prefs.put(ROOT_LABEL, rootLabel);
            prefs.put(DEFAULT_PATH, defaultPath);
        }
        Settings.setWindowLocation(this, getLocation());
        dispose();
        Window owner = getOwner();
        if (save && owner != null) {
            owner.repaint();
        }
    }

    // ----- listener entry points

    static void onOkCancel(OptionsPanel panel, ActionEvent event) {
        panel.onOkCancel(event);
    }

    static void onPathButton(OptionsPanel panel, ActionEvent event) {
        panel.onPathButton(event);
    }

    static void onWindowClosing(OptionsPanel panel, WindowEvent event) {
        panel.onWindowClosing(event);
    }

    static void onUnitsChanged(OptionsPanel panel, ItemEvent event) {
        panel.onUnitsChanged(event);
    }

    static void onHourlyChanged(OptionsPanel panel, ItemEvent event) {
        panel.onHourlyChanged(event);
    }

    static void onFilterChanged(OptionsPanel panel, ItemEvent event) {
        panel.onFilterChanged(event);
    }

    static void onParameterChanged(OptionsPanel panel, ItemEvent event) {
        panel.onParameterChanged(event);
    }

    static void onFontNameFocusGained(OptionsPanel panel, FocusEvent event) {
        selectAll(event);
    }

    static void onFontNameFocusLost(OptionsPanel panel, FocusEvent event) {
        panel.onFontNameFocusLost(event);
    }

    static void onFontSizeFocusGained(OptionsPanel panel, FocusEvent event) {
        selectAll(event);
    }

    static void onFontSizeFocusLost(OptionsPanel panel, FocusEvent event) {
        panel.onFontSizeFocusLost(event);
    }

    static void onRootLabelFocusGained(OptionsPanel panel, FocusEvent event) {
        selectAll(event);
    }

    static void onRootLabelFocusLost(OptionsPanel panel, FocusEvent event) {
        panel.onRootLabelFocusLost(event);
    }

    static void onPathFocusGained(OptionsPanel panel, FocusEvent event) {
        selectAll(event);
    }

    static void onPathFocusLost(OptionsPanel panel, FocusEvent event) {
        panel.onPathFocusLost(event);
    }
}
