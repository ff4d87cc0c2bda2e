package seldanor;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * Modal dialog that {@link MemoryDumpReader#prepare()} opens: whether the device's memory is read
 * from a dump file or from the device on a serial port, and which port. OK sets
 * {@link Session#ready} and {@link Session#currentPath} for the read (a file is then chosen by
 * {@link Session#launch}); Cancel, Escape and closing the window close the reader's tracker.
 */
@SuppressWarnings("serial")
class SettingsDialog4 extends JDialog {

    /** Key under which the choices are saved. */
    private static final String CONFIG = "memoryDump";

    private final ProgressTracker tracker;

    JCheckBox fileCheck;
    JComboBox<String> portCombo;
    private JLabel portLabel;
    JButton okButton;
    JButton cancelButton;
    private JButton helpButton;

    SettingsDialog4(Frame owner, ProgressTracker tracker, MemoryDumpReader reader) {
        super(owner);
        this.tracker = tracker;
        initComponents();
        loadControls();
        setLocation(Settings.getWindowLocation(owner, this));
        getRootPane().registerKeyboardAction(new MemoryReadCancelAction(this), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
        getRootPane().registerKeyboardAction(new MemoryReadHelpListener(this), KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    private void initComponents() {
        JPanel content = new JPanel(new ConstraintLayout());
        content.setPreferredSize(new Dimension(240, 115));
        fileCheck = new JCheckBox("Read a memory dump file");
        fileCheck.addItemListener(new MemoryReadFileCheckListener(this));
        content.add(fileCheck, new CellBounds(10, 10, 220, 21));
        portLabel = new JLabel("Serial port:");
        content.add(portLabel, new CellBounds(10, 42, 70, 20));
        portCombo = new JComboBox<>();
        portCombo.setToolTipText(SerialDevices.infoText());
        content.add(portCombo, new CellBounds(85, 42, 145, 20));
        okButton = new JButton("OK");
        okButton.addActionListener(new MemoryReadOkListener(this));
        getRootPane().setDefaultButton(okButton);
        content.add(okButton, new CellBounds(10, 80, 70, -1));
        cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(new MemoryReadCancelListener(this));
        content.add(cancelButton, new CellBounds(85, 80, 75, -1));
        helpButton = new JButton("Help");
        helpButton.addActionListener(new MemoryReadHelpListener(this));
        content.add(helpButton, new CellBounds(165, 80, 65, -1));
        setContentPane(content);
        setTitle("Read the device's memory");
        setModal(true);
        setResizable(false);
        addWindowListener(new MemoryReadCloseAdapter(this));
        addComponentListener(new MemoryReadResizeAdapter(this));
        pack();
    }

    /** Fills the port list and restores the last choices. */
    private void loadControls() {
        String[] ports = SerialDevices.deviceNames();
        portCombo.setModel(new DefaultComboBoxModel<>(ports));
        portCombo.setEditable(ports.length == 0);
        String saved = Settings.loadPath(CONFIG);
        if (!saved.isEmpty()) {
            portCombo.setSelectedItem(saved);
        }
        fileCheck.setSelected(Settings.loadFlag(CONFIG));
        portCombo.setEnabled(!fileCheck.isSelected());
    }

    /** The port typed or chosen, trimmed; "" when none. */
    private String selectedPort() {
        Object port = portCombo.isEditable() ? portCombo.getEditor().getItem() : portCombo.getSelectedItem();
        return port == null ? "" : port.toString().trim();
    }

    private void onButton(ActionEvent event) {
        applySettings(event.getSource() == okButton);
    }

    private void onItemChanged(ItemEvent event) {
        portCombo.setEnabled(!fileCheck.isSelected());
    }

    private void onHelp(ActionEvent event) {
        JOptionPane.showMessageDialog(this, SerialDevices.infoText(), getTitle(), JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * With accept, sets where the reader reads from, saves the choices and closes; a serial read
     * without a port shows the warning and keeps the dialog open. Without accept, closes the
     * reader's tracker and the dialog.
     */
    private void applySettings(boolean accept) {
        Settings.setWindowLocation(this, getLocation());
        if (accept) {
            String port = selectedPort();
            if (!fileCheck.isSelected() && port.isEmpty()) {
                SwingUtilities.invokeLater(new WarningDialogTask(this));
                return;
            }
            Session.ready = fileCheck.isSelected();
            Session.currentPath = Session.ready ? Session.choosePath() : port;
            Settings.saveFlag(CONFIG, Session.ready);
            if (!Session.ready) {
                Settings.savePath(CONFIG, port);
            }
        } else {
            tracker.dispose();
        }
        dispose();
    }

    static void handleButtonFor(SettingsDialog4 dialog, ActionEvent event) {
        dialog.onButton(event);
    }

    static void onHelpFor(SettingsDialog4 dialog, ActionEvent event) {
        dialog.onHelp(event);
    }

    static void onItemChangedFor(SettingsDialog4 dialog, ItemEvent event) {
        dialog.onItemChanged(event);
    }

    static void onResizedFor(SettingsDialog4 dialog, ComponentEvent event) {
        dialog.pack();
    }

    static void applySettingsFor(SettingsDialog4 dialog, boolean accept) {
        dialog.applySettings(accept);
    }

    static void onWindowCloseFor(SettingsDialog4 dialog, WindowEvent event) {
        dialog.applySettings(false);
    }
}
