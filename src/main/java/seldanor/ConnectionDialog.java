/*
 * A modal dialog where the user picks a connection type, a device for that type and an option, and
 * the dialog saves the choice. The constructor builds the controls in initComponents, then trims
 * them for the fixed connection type, sizes and places the window, and fills the type list. Each
 * change to the type selection runs onTypeChanged, which rebuilds the device list from that type's
 * port kind. OK, Cancel, the close button and the keyboard actions end in applyAndClose. On OK it
 * writes the choice to ConnectionChoice, Settings and AppUtils properties; on cancel it disposes
 * the shared tracker.
 */
package seldanor;

import com.l2fprod.common.swing.JLinkButton;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

@SuppressWarnings("serial")
class ConnectionDialog extends JDialog {

    // Reference to the tracker of the session
    private static ProgressTracker tracker;

    // Current configuration
    private ConnectionChoice config;

    // Connection type list
    private Options[] types;

    // UI components
    private JButton cancelButton;
    private JComboBox deviceCombo;
    private JLinkButton linkButton;
    private JLabel linkLabel;
    private JComboBox optionCombo;
    private JLabel optionLabel;
    private JPanel optionsPanel;
    private JButton okButton;
    public JCheckBox autoConnectBox;
    private JComboBox typeCombo;
    private JPanel typePanel;
    /**
     * Filled once by the static block. Indices into it serve as labels, font names, property keys
     * and the special device entries that onTypeChanged adds and applyAndClose compares, so
     * reordering the table changes behaviour across the class.
     */
    private static final String[] STRINGS;

    // Text table, XOR-decoded when the class loads
    static {
        // Each entry is decoded in turn, so STRINGS keeps the same length and order as this array.
        String[] encoded = {
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", ""
        };
        STRINGS = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            STRINGS[index] = decode(encoded[index]);
        }
    }

    /**
     * XORs every character with one of five keys picked by its position modulo 5, so the key
     * sequence repeats every five characters; for example position 7 gives 7 % 5 = 2 and uses the
     * third key. Because XOR undoes itself, the same keys turn a decoded string back into its
     * input.
     */
    private static String decode(String value) {
        char[] chars = value.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int key;
            switch (pos % 5) {
                case 0:
                    key = 36;
                    break;
                case 1:
                    key = 44;
                    break;
                case 2:
                    key = 77;
                    break;
                case 3:
                    key = 59;
                    break;
                default:
                    key = 80;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ key);
        }
        // Interning makes equal decoded strings share one instance.
        return new String(chars).intern();
    }

    // Constructor
    ConnectionDialog(Frame parent, ProgressTracker tracker, ConnectionChoice config) {
        // The parent frame becomes the owner of this modal dialog.
        super(parent);

        // Register reference to the tracker and configuration
        ConnectionDialog.tracker = tracker;
        this.config = config;

        // Build the interface
        initComponents();
        
        // For the fixed connection type, disable the device controls and drop the type panel
        if (config.connectionType.equals(STRINGS[25])) {
            linkLabel.setEnabled(false);
            linkLabel.setToolTipText(null);
            deviceCombo.setToolTipText(null);
            deviceCombo.setEnabled(false);
            // The panel is removed after its layout was built; the pack below then shrinks the
            // dialog to the remaining controls.
            remove(typePanel);
        }
        
        // The link button stays only when the info flag is set and the type is not the fixed one
        if (!PlatformFlags.showInfo || config.connectionType.equals(STRINGS[25])) {
            optionsPanel.remove(linkButton);
        }

        // Resize to fit interface
        pack();

        // Position relative to the parent
        this.setLocation(Settings.getWindowLocation(parent, this));

        // Pick the available connection types
        if (!config.connectionType.equals(STRINGS[25])) {
            // types must be set before refreshTypeList, which reads it.
            this.types = ConnectionTypes.availableTypes();
        } else {
            this.types = new Options[] { ConnectionTypes.fixedType };
        }
        refreshTypeList();
        configureTypeCombo();

        // Register the escape key on the option dialog
        getRootPane().registerKeyboardAction(new ConnectionDialogCancelAction(this),
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);

        // Help action for F1
        getRootPane().registerKeyboardAction(new HelpAction(STRINGS[24]),
                KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    // Fills the type combo box and restores the saved selection
    private void refreshTypeList() {
        // In selectable mode every type's defaultValue is added and the fixed type's value is then
        // removed, so the fixed type never shows there even if availableTypes lists it. Adding the
        // first item to the empty combo selects it, which fires the type listener and so
        // onTypeChanged.
        if (types != null) {
        	if (config.connectionType.equals(STRINGS[25])) {
            	typeCombo.addItem(ConnectionTypes.fixedType.defaultValue);
            } else {
            	for (Options type : types) {
                    typeCombo.addItem(type.defaultValue);
                }
            	typeCombo.removeItem(ConnectionTypes.fixedType.defaultValue);
            }
        } else {
            // The error box is owned by the main window, because this dialog has not been shown
            // yet.
            JOptionPane.showMessageDialog(MainWindow.getInstance(), STRINGS[28], STRINGS[26], JOptionPane.ERROR_MESSAGE);
            typeCombo.addItem(ConnectionTypes.fallbackType.defaultValue);
            typeCombo.addItem(ConnectionTypes.fixedType.defaultValue);
        }

        // Selects the type saved under the same property key that applyAndClose writes. The combo
        // is not editable, so a saved value that is not in the list leaves the first added item
        // selected. A real change of selection fires onTypeChanged again.
        typeCombo.setSelectedItem(AppUtils.getProperty(STRINGS[11], STRINGS[27]));
        // The option list holds only its three fixed entries, so a stored option that matches none
        // of them leaves the current selection unchanged.
        optionCombo.setSelectedItem(Settings.optionFor(AppUtils.getProperty(STRINGS[11], STRINGS[27])));
            // In fixed mode the single type cannot be changed, so focus goes to the option combo
            // instead.
            if (config.connectionType.equals(STRINGS[25])) {
            	typeCombo.setEnabled(false);
            	optionCombo.grabFocus();
            } else {
            	typeCombo.grabFocus();
            }
    }

    /**
     * Called after the list is filled, so the editor support is installed on a combo that already
     * has its items.
     */
    private void configureTypeCombo() {
        ComboBoxEditorSupport.installEditorSupport(typeCombo);
    }
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
    	autoConnectBox = new JCheckBox();
        typePanel = new JPanel();
        typeCombo = new JComboBox();
        optionsPanel = new JPanel();
        linkButton = new JLinkButton();
        linkLabel = new JLabel();
        deviceCombo = new JComboBox();
        optionLabel = new JLabel();
        optionCombo = new JComboBox();
        okButton = new JButton();
        cancelButton = new JButton();
        
        autoConnectBox.setFont(new java.awt.Font(STRINGS[17], Font.PLAIN, 12)); 
        autoConnectBox.setText(STRINGS[2]); 
        autoConnectBox.setToolTipText(STRINGS[12]); 
        autoConnectBox.setHorizontalAlignment(SwingConstants.LEFT);
        
        // The close button does nothing on its own; CloseListener routes it to
        // applyAndClose(false), so closing saves the location and disposes the tracker just like
        // Cancel.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        setTitle(STRINGS[13] + STRINGS[11]); 
        setFont(new java.awt.Font(STRINGS[17], Font.PLAIN, 12)); 
    	setIconImage(new ImageIcon(getClass().getResource(STRINGS[3])).getImage());
        // Modal, so a caller's setVisible(true) blocks until applyAndClose calls dispose.
        setModal(true);
        setName(getTitle());
        setResizable(false);
        // Static nested listeners hold the dialog and forward to its handlers; see CloseListener
        // and RepackListener below.
        addWindowListener(new seldanor.ConnectionDialog.CloseListener(this));
        addComponentListener(new seldanor.ConnectionDialog.RepackListener(this));

        typePanel.setBorder(BorderFactory.createTitledBorder(null, STRINGS[9], TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP)); 

        typeCombo.setFont(new java.awt.Font(STRINGS[17], Font.PLAIN, 12));
        typeCombo.setToolTipText(STRINGS[6]); 
        // Fires on programmatic selection changes as well, including those made while
        // refreshTypeList fills the combo.
        typeCombo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onTypeChanged(evt);
            }
        });

        GroupLayout typePanelLayout = new GroupLayout(typePanel);
        typePanel.setLayout(typePanelLayout);
        typePanelLayout.setHorizontalGroup(
            typePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(typePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(typeCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        typePanelLayout.setVerticalGroup(
            typePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(typePanelLayout.createSequentialGroup()
                .addComponent(typeCombo, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        optionsPanel.setBorder(BorderFactory.createTitledBorder(null, STRINGS[7], TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP)); 
        linkButton.setForeground(new java.awt.Color(32, 32, 255));
        linkButton.setText(""); 
        linkButton.setFocusPainted(false);
        linkButton.setFont(new java.awt.Font(STRINGS[17], Font.PLAIN, 8));
        linkButton.setHorizontalTextPosition(SwingConstants.CENTER);
        linkButton.setPreferredSize(new java.awt.Dimension(104, 18));
        linkButton.setFont(new java.awt.Font(STRINGS[17], Font.BOLD, 14)); 
        // The button only shows anything when PlatformFlags.showInfo is set; otherwise the
        // constructor removes it from the panel.
        linkButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onHelpClicked(evt);
            }
        });

        linkLabel.setFont(new java.awt.Font(STRINGS[17], Font.PLAIN, 12));
        linkLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        linkLabel.setText(STRINGS[8]); 
        // The tooltip holds the serial device info text only when the info flag is set; otherwise
        // it is cleared.
        linkLabel.setToolTipText(PlatformFlags.showInfo ? SerialDevices.infoText() : null); 

        deviceCombo.setFont(new java.awt.Font(STRINGS[17], Font.PLAIN, 12));
        deviceCombo.setToolTipText(STRINGS[5]+(PlatformFlags.showInfo ? ""+SerialDevices.infoText()+"" : "")); 

        optionLabel.setFont(new java.awt.Font(STRINGS[17], Font.PLAIN, 12));
        optionLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        optionLabel.setText(STRINGS[15]); 

        optionCombo.setFont(new java.awt.Font(STRINGS[17], Font.PLAIN, 12)); 
        // Three fixed option entries; applyAndClose stores the selected one as
        // ConnectionChoice.option.
        optionCombo.setModel(new DefaultComboBoxModel(new String[] { STRINGS[10], STRINGS[18], STRINGS[14] }));
        optionCombo.setToolTipText(STRINGS[16]); 

        GroupLayout optionsPanelLayout = new GroupLayout(optionsPanel);
        optionsPanel.setLayout(optionsPanelLayout);
        optionsPanelLayout.setHorizontalGroup(
            optionsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(optionsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(optionsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(optionsPanelLayout.createSequentialGroup()
                        .addGap(24, 24, 24)
                        .addComponent(optionLabel))
                    .addGroup(optionsPanelLayout.createSequentialGroup()
                        .addComponent(linkButton, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(linkLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
               .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(optionsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(optionCombo, 0, 1, Short.MAX_VALUE)
                    .addComponent(deviceCombo, 0, 131, Short.MAX_VALUE))
                .addContainerGap())
        );
        optionsPanelLayout.setVerticalGroup(
            optionsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(optionsPanelLayout.createSequentialGroup()
                .addGroup(optionsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(deviceCombo, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(linkButton, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(linkLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
               .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(optionsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(optionCombo, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(optionLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        okButton.setFont(new java.awt.Font(STRINGS[17], Font.PLAIN, 12));
        okButton.setText(STRINGS[4]); 
        // Enter in any field presses OK.
        getRootPane().setDefaultButton(okButton);
        // Both buttons share onButtonAction. A JButton's action command defaults to its text, so
        // the handler tells them apart by comparing against the same STRINGS entries used as their
        // labels.
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onButtonAction(evt);
            }
        });

        cancelButton.setFont(new java.awt.Font(STRINGS[17], Font.PLAIN, 12));
        cancelButton.setText(STRINGS[1]); 
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onButtonAction(evt);
            }
        });

        // Stacks the type panel, then the options panel, then a row with the two 80-pixel buttons
        // after a fixed 49-pixel gap.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                           .addComponent(optionsPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(typePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))

                    .addGroup(layout.createSequentialGroup()
                        .addGap(49, 49, 49)
                        .addComponent(okButton, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(typePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(9, 9, 9)
                .addComponent(optionsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(okButton)
                    .addComponent(cancelButton))
                .addContainerGap(12, Short.MAX_VALUE))
        );

        pack();
    }


    /**
     * The dialog is not resizable by the user, so resizes come from code; re-packing snaps it back
     * to its preferred size.
     */
    private void onComponentResized(java.awt.event.ComponentEvent evt) {
        pack();
    }

    /**
     * Any action command other than the two button labels is ignored.
     */
    void onButtonAction(java.awt.event.ActionEvent evt) {
        if (evt.getActionCommand().equals(STRINGS[4])) { 
            applyAndClose(true);
        } else if (evt.getActionCommand().equals(STRINGS[1])) { 
            applyAndClose(false);
        }
    }

    void onWindowClosing(java.awt.event.WindowEvent evt) {
        applyAndClose(false);
    }

    void onTypeChanged(java.awt.event.ActionEvent evt) {
        // Resets the device combo to one disabled entry; this state stays for no selection and for
        // port types other than serial and usb.
        deviceCombo.setModel(new DefaultComboBoxModel());
        deviceCombo.addItem(STRINGS[19]);
        deviceCombo.setSelectedItem(STRINGS[19]);
        deviceCombo.setEnabled(false);
        
        // Nothing selected
        if (typeCombo.getSelectedIndex() == -1) {
            return;
        }

        // Looks up the selected display value in ConnectionTypes.entries to find its port kind.
        PortType type = ConnectionTypes.entries[ConnectionTypes.indexOf(typeCombo.getSelectedItem())].portType;
        if (type == PortType.serial) { // Serial
            String[] deviceNames = SerialDevices.deviceNames();
            if (deviceNames != null && deviceNames.length > 0) {
                // Detected device names give a fixed, non-editable list.
                deviceCombo.setModel(new DefaultComboBoxModel(deviceNames));
                deviceCombo.setEditable(false);
            } else {
                deviceCombo.setModel(new DefaultComboBoxModel());
                // With no detected devices the combo becomes editable, so the user can type a
                // device name.
                deviceCombo.setEditable(true);

                // Nothing saved yet: run the message task later on the event thread
                if (Settings.deviceFor(STRINGS[11]).isEmpty()) {
                    // Queued on the event thread, so the task runs only after the current event
                    // finishes, including the constructor when refreshTypeList triggered this
                    // call.
                    SwingUtilities.invokeLater(new MessageDialogTask(this));
                } else if (!STRINGS[19].equals(Settings.deviceFor(STRINGS[11]))
                        && !STRINGS[20].equals(Settings.deviceFor(STRINGS[11]))) {
                    // Offer the saved device as an entry
                    deviceCombo.addItem(Settings.deviceFor(STRINGS[11]));
                }
            }
            deviceCombo.setEnabled(true);

            // Set default device for port based on combo box or setting
            if (Settings.deviceFor((String) typeCombo.getSelectedItem()).isEmpty()) {
                deviceCombo.addItem(STRINGS[21]);
                deviceCombo.setSelectedItem(STRINGS[21]);
            } else {
                deviceCombo.setSelectedItem(Settings.deviceFor((String) typeCombo.getSelectedItem()));
            }
            
        } else if (type == PortType.usb) {
            // USB types show one disabled entry, so the user cannot pick a device.
            deviceCombo.setModel(new DefaultComboBoxModel());
            deviceCombo.addItem(STRINGS[20]);
            deviceCombo.setSelectedItem(STRINGS[20]);
            deviceCombo.setEnabled(false);
        }
    }

    private void onHelpClicked(java.awt.event.ActionEvent evt) {
        if (PlatformFlags.showInfo) {
            // Repeats the flag check, since the button's listener is wired whatever the flag is.
            JOptionPane.showMessageDialog(this, SerialDevices.infoText() + "", STRINGS[0], JOptionPane.INFORMATION_MESSAGE);
        }
    }

    // Apply changes (or cancel) and close window
    void applyAndClose(boolean apply) {

        // Save location settings
        Settings.setWindowLocation(this, getLocation());

        if (apply) {
            // Refuse to continue while the device entry is still STRINGS[21]
            if (((String) deviceCombo.getSelectedItem()).equals(STRINGS[21])) {
                // Returns without dispose, so the dialog stays open for the user to choose a
                // device.
                JOptionPane.showMessageDialog(this, STRINGS[23], STRINGS[22], JOptionPane.ERROR_MESSAGE);
                return;
            }
            // device, placeholderDevice and option are written on ConnectionChoice itself, while
            // connectionType goes into the config instance.
            ConnectionChoice.device = (String) deviceCombo.getSelectedItem();
            // True when the selection is still the disabled entry that onTypeChanged sets first,
            // as for port kinds other than serial and usb.
            ConnectionChoice.placeholderDevice = deviceCombo.getSelectedItem().equals(STRINGS[19]);

            // Set connection type details
            config.connectionType = (String) typeCombo.getSelectedItem();
            
            // Store the device for this type
            Settings.setDeviceFor(config.connectionType, ConnectionChoice.device);

            // The next refreshTypeList reads this property key, so the type chosen now becomes the
            // next default selection.
            AppUtils.setProperty(STRINGS[11], config.connectionType);

            // Store the selected option for this type
            ConnectionChoice.option = (String) optionCombo.getSelectedItem();
            // Saved per type, like the device, so each type remembers its own option.
            Settings.setOptionFor(config.connectionType, ConnectionChoice.option);
        } else {
            // Dialog cancelled: let the tracker know
            tracker.dispose();
        }
        // Reached on OK after validation and on every cancel; it releases the window and lets a
        // blocked setVisible(true) return.
        dispose();
    }

	/**
	 * Forwards the window's close request to onWindowClosing, which cancels.
	 */
	private static class CloseListener extends java.awt.event.WindowAdapter {
		private final ConnectionDialog dialog;
		CloseListener(ConnectionDialog dialog) {
			this.dialog=dialog;
		}
		public void windowClosing(java.awt.event.WindowEvent e){
			dialog.onWindowClosing(e);
		}
	}

	/**
	 * Forwards resize events to onComponentResized, which re-packs the dialog.
	 */
	private static class RepackListener extends java.awt.event.ComponentAdapter {
		private final ConnectionDialog dialog;
		RepackListener(ConnectionDialog dialog) {
			this.dialog=dialog;
		}
		public void componentResized(java.awt.event.ComponentEvent e){
			dialog.onComponentResized(e);
		}
	}
}
