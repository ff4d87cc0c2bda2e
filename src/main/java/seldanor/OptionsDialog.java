/*
 * Shows a modal dialog for choosing a device path, a mode, a main selection and a checkbox flag,
 * then writes the choices to Settings, SerialConnection statics and the connection. The
 * constructor builds the widgets in buildLayout. When Session.flowToken is 0 it also loads saved
 * values through refreshFields and binds Escape and F1. Listener classes reach the private
 * handlers through the static wrappers at the bottom. The buttons and window closing lead into
 * applySettings: true stores the choices, false disposes the shared ProgressTracker, and both
 * record the window location before the dialog is disposed.
 */
package seldanor;

import com.l2fprod.common.swing.JLinkButton;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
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
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

class OptionsDialog extends JDialog {

	/**
	 * Table of 31 text values filled once by the static initializer; its indices serve as labels,
	 * tooltips, property keys, log prefixes and sentinel combo entries, so reordering it changes
	 * every lookup.
	 */
	private static final String[] strings;

	private SerialConnection connection;
	/**
	 * Static, so each new dialog overwrites the tracker stored by the previous one, and a cancel
	 * disposes the tracker passed most recently.
	 */
	private static ProgressTracker tracker;

	/**
	 * Its selected state becomes SerialConnection.busy and the saved flag on OK; refreshFields and
	 * onPathChanged disable it for an unloaded connection or when the strings[10] path is
	 * selected.
	 */
	public JCheckBox checkBox;

	private JButton
		okButton,
		cancelButton;

	private JComboBox pathCombo,
					  modeCombo,
					  mainCombo;

	private JLabel hintLabel;

	private JLinkButton linkButton;

	private JLabel
		modeLabel;

	private JPanel
		contentPanel,
		topPanel,
		optionsPanel;



	/**
	 * The layout is always built, but trimming, sizing, positioning, field loading and key
	 * bindings happen only when Session.flowToken is 0.
	 */
	OptionsDialog(Frame owner, ProgressTracker tracker, SerialConnection connection) {


		super(owner);

		int token = Session.flowToken ;

		// The tracker goes into the static field, so a later cancel through applySettings disposes
		// it.
		OptionsDialog.tracker = tracker ;
		this.connection = connection;
		buildLayout();

		if ( token == 0 ){

			try {
				// With info turned off, the link button is detached from both the panel and its
				// ConstraintLayout, then validate lays the panel out again without it.
				if (!PlatformFlags.showInfo) {
					optionsPanel.remove(linkButton);
					optionsPanel.getLayout().removeLayoutComponent(linkButton);
					validate();
				}
			} catch (RuntimeException ex) {throw ex;}

			// pack runs after the link removal so the size reflects the final set of components,
			// and the location is then computed from that size and the owner.
			pack();
			setLocation(Settings.getWindowLocation(owner, this));

			refreshFields();

			// Bound at window level, so Escape reaches CancelAction and F1 reaches HelpAction with
			// strings[3] whichever child has focus.
			getRootPane().registerKeyboardAction(new CancelAction(this), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
			getRootPane().registerKeyboardAction(new HelpAction(strings[3]), KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);

		}

	}




	//--------------------------------------------MAIN-UTILITY-FUNCTIONS-----------------------------------------//




	private void refreshFields() {

		int token = Session.flowToken ;

		// A null or empty device list falls through to the editable-path branch.
		String[] devices = SerialDevices.deviceNames();

		// pathcombo

		boolean isAdvanced = false;

		try {

			// With device names available, the combo lists exactly those names and is not
			// editable, so only a listed device can be chosen.
			if ((token == 0) && (devices != null) && (devices.length > 0)) {

				try {
					pathCombo.setModel(new DefaultComboBoxModel<>(devices));
					pathCombo.setEditable(false);
				} catch (RuntimeException ex) {
					throw ex;
				}

			} else if ((token == 0) && (!PlatformFlags.legacy)) {

				// no device names: let the user type a path
				pathCombo.setModel(new DefaultComboBoxModel<>());
				pathCombo.setEditable(true);

				// An empty saved path queues ErrorDialogTask to run after the current event
				// finishes. A saved path equal to strings[10] is not added here, because the
				// modified check below adds that entry.
				isAdvanced = Settings.loadPath(connection.folder).isEmpty();

				if (isAdvanced) {

					SwingUtilities.invokeLater(new ErrorDialogTask(this));

				} else {

					isAdvanced = strings[10].equals(Settings.loadPath(connection.folder));

					if (!isAdvanced) {
						pathCombo.addItem(Settings.loadPath(connection.folder));
					}

				}

			}

		} catch ( RuntimeException ex ){
			throw ex ;

		}

		if ( token == 0 ){

			try {

				// The strings[10] entry is offered only when the connection is marked modified.
				if (connection.modified) {
					pathCombo.addItem(strings[10]);

				}

			} catch (RuntimeException ex) {
				throw ex;
			}

			try {
				// With no saved path, strings[7] is added and selected as a placeholder that
				// applySettings refuses to save. Otherwise the saved path is selected, which a
				// non-editable combo ignores unless the path is in its list.
				isAdvanced = Settings.loadPath(connection.folder).isEmpty();

				if (isAdvanced) {
					pathCombo.addItem(strings[7]);
					pathCombo.setSelectedItem(strings[7]);

				} else {

					pathCombo.setSelectedItem(Settings.loadPath(connection.folder));

				}

			} catch (RuntimeException ex) {
				throw ex;
			}

		}

		try {
			// The main selection comes from an application property and the mode from Settings; a
			// value missing from a non-editable list leaves that combo's selection unchanged.
			mainCombo.setSelectedItem(AppUtils.getProperty(strings[6]));
			modeCombo.setSelectedItem(Settings.loadMode(connection.folder));
			isAdvanced = false;

			try {

				if ( token == 0 ){

					// The saved flag is used only for a loaded connection; otherwise the box
					// starts cleared.
					isAdvanced = (connection.loaded) ? Settings.loadFlag(connection.folder) : false;

				}

			} catch ( RuntimeException ex ){
				throw ex ;

			}

			checkBox.setSelected(isAdvanced);
			isAdvanced = false;
			try {

				if ( token == 0 ){

					// Same rule as onPathChanged: the checkbox is disabled for an unloaded
					// connection or when strings[10] is selected. A loaded connection needs a
					// selected path here.
					isAdvanced = (connection.loaded) ? pathCombo.getSelectedItem().equals(strings[10]) : true;

				}

			} catch ( RuntimeException ex ){
				throw ex ;

			}

			checkBox.setEnabled(!isAdvanced);
			pathCombo.grabFocus();

		} catch ( RuntimeException ex ){
			throw ex ;

		}

	}



	/**
	 * Creates every widget and places it at fixed CellBounds (x, y, width, height) inside
	 * ConstraintLayout panels. For example, the options panel sits at 5,70 with size 220 by 125
	 * under the top panel at 5,5.
	 */
	private void buildLayout() {

		int token = Session.flowToken ;

		contentPanel = new JPanel();
		topPanel = new JPanel();
		mainCombo = new JComboBox();
		optionsPanel = new JPanel();
		checkBox = new JCheckBox();
		linkButton = new JLinkButton();
		hintLabel = new JLabel();
		pathCombo = new JComboBox();
		modeLabel = new JLabel();
		modeCombo = new JComboBox();
		okButton = new JButton();
		cancelButton = new JButton();

		setTitle(strings[28] + strings[6]);
		setFont(new Font(strings[16], Font.PLAIN, 12));
		setIconImage(new ImageIcon(getClass().getResource(strings[22])).getImage());
		setMinimumSize(new Dimension(230, 163));
		// Modal, so showing the dialog blocks the caller until the dialog is hidden or disposed.
		setModal(true);
		setName(getTitle());
		setResizable(false);
		addWindowListener(new WindowClosingAdapter(this));
		addComponentListener(new OptionsDialogResizeListener(this));
		contentPanel.setMinimumSize(new Dimension(230, 240));
		contentPanel.setPreferredSize(new Dimension(230, 240));
		contentPanel.setLayout(new ConstraintLayout());
		topPanel.setBorder(BorderFactory.createTitledBorder(null, strings[27], TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
		topPanel.setLayout(new ConstraintLayout());
		mainCombo.setFont(new Font(strings[16], Font.PLAIN, 12));
		// mainCombo holds two fixed entries with strings[26] as the default; onModeChanged ties
		// these entries to whether modeCombo offers strings[30].
		mainCombo.setModel(new DefaultComboBoxModel<>(new String[]{strings[26], strings[25]}));
		mainCombo.setSelectedItem(strings[26]);
		mainCombo.setToolTipText(strings[15]);
		mainCombo.addItemListener(new OptionsDialogItemListener(this));

		topPanel.add(mainCombo, new CellBounds(20, 25, 190, 20));
		contentPanel.add(topPanel, new CellBounds(5, 5, 220, 60));


		optionsPanel.setBorder(BorderFactory.createTitledBorder(null, strings[17], TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
		optionsPanel.setLayout(new ConstraintLayout());

		checkBox.setFont(new Font(strings[16], Font.PLAIN, 12));
		checkBox.setText(strings[18]);
		checkBox.setToolTipText(strings[21]);
		checkBox.setFocusTraversalPolicyProvider(true);
		checkBox.setHorizontalAlignment(SwingConstants.RIGHT);
		checkBox.setHorizontalTextPosition(SwingConstants.LEADING);
		checkBox.setIconTextGap(10);

		optionsPanel.add(checkBox, new CellBounds(10, 25, 97, -1));
		linkButton.setForeground(new Color(32, 32, 255));
		linkButton.setText("");
		linkButton.setFocusPainted(false);
		linkButton.setFont(new Font(strings[16], Font.PLAIN, 8));
		linkButton.setHorizontalTextPosition(SwingConstants.CENTER);
		linkButton.setPreferredSize(new Dimension(104, 18));
		linkButton.setFont(new Font(strings[16], Font.BOLD, 14));
		linkButton.addActionListener(new LinkActionListener(this));
		optionsPanel.add(linkButton, new CellBounds(15, 55, 25, 20));
		hintLabel.setFont(new Font(strings[16], Font.PLAIN, 12));
		hintLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		hintLabel.setText(strings[14]);

		// The hint tooltip and the path tooltip suffix include device info only when
		// PlatformFlags.showInfo is on.
		hintLabel.setToolTipText(((!PlatformFlags.showInfo) ? null : SerialDevices.infoText()));

		optionsPanel.add(hintLabel, new CellBounds(10, 55, 70, 20));
		pathCombo.setFont(new Font(strings[16], Font.PLAIN, 12));
		pathCombo.setToolTipText(strings[19] + ((!PlatformFlags.showInfo) ? "" : "" + SerialDevices.infoText() + ""));
		pathCombo.addItemListener(new OptionsDialogPathListener(this));
		optionsPanel.add(pathCombo, new CellBounds(90, 55, 120, 20));
		modeLabel.setFont(new Font(strings[16], Font.PLAIN, 12));
		modeLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		modeLabel.setText(strings[24]);
		optionsPanel.add(modeLabel, new CellBounds(10, 85, 70, 20));
		modeCombo.setFont(new Font(strings[16], Font.PLAIN, 12));
		// modeCombo starts with two entries; onModeChanged adds or removes a third one,
		// strings[30].
		modeCombo.setModel(new DefaultComboBoxModel<>(new String[]{strings[23], strings[13]}));
		modeCombo.setToolTipText(strings[20]);
		optionsPanel.add(modeCombo, new CellBounds(90, 85, 120, 20));
		contentPanel.add(optionsPanel, new CellBounds(5, 70, 220, 125));
		okButton.setFont(new Font(strings[16], Font.PLAIN, 12));
		okButton.setText(strings[2]);
		// OK is the default button, so Enter presses it. Both buttons use ButtonActionListener,
		// and onButton tells them apart by action command.
		getRootPane().setDefaultButton(okButton);
		okButton.addActionListener(new ButtonActionListener(this));
		contentPanel.add(okButton, new CellBounds(30, 205, 80, -1));
		cancelButton.setFont(new Font(strings[16], Font.PLAIN, 12));
		cancelButton.setText(strings[1]);
		cancelButton.addActionListener(new ButtonActionListener(this));
		contentPanel.add(cancelButton, new CellBounds(120, 205, 80, -1));

		getContentPane().add(contentPanel, strings[29]);

		// First pack; the constructor packs again after possibly removing the link button.
		pack();

	}




	//-------------------------------------------EVENT-RESPONDERS--------------------------------------//



	private void repack(ComponentEvent event) {
		// Re-packing returns the non-resizable dialog to its preferred size whenever the component
		// event arrives.
		pack();

	}

	private void onButton(ActionEvent event) {
	
		// A button's action command defaults to its text, so strings[2] matches OK and strings[1]
		// matches Cancel. OK saves and returns before the cancel check, any other command does
		// nothing, and neither acts unless the token is 0.
		int token = Session.flowToken;
		
		boolean matches = false;
		
		try {

			matches = event.getActionCommand().equals(strings[2]);

			if ( (token == 0) && ( matches ) ) { 
				applySettings( true ); 
				
				return;
			}

			matches = event.getActionCommand().equals(strings[1]);

		} catch ( RuntimeException ex ){
			throw ex ;
		}

		if ( (token == 0) && ( matches ) ) applySettings( false );

	}



	private void onWindowClosing(WindowEvent event) {
		
		// Closing the window counts as a cancel: the tracker is disposed and nothing is saved.
		applySettings( false );

	}



	private void onPathChanged(ItemEvent event) {

		int token = Session.flowToken;
		boolean isAdvanced = false;

		try {
			// For an unloaded connection the result is true whatever is selected, so the checkbox
			// stays disabled.
			isAdvanced = connection.loaded ? ((JComboBox) event.getSource()).getSelectedItem().equals(strings[10]) : true;

		} catch ( RuntimeException ex ){
			throw ex ;
		}

		checkBox.setEnabled(!isAdvanced);

	}




	private void onModeChanged(ItemEvent event) {
	
		int token = Session.flowToken ;
		
		boolean isAdvanced = true;

		try {

			// Deselection events are skipped, so each change is handled once, for the newly
			// selected item.
			if ( event.getStateChange() != ItemEvent.SELECTED ){
				return;
			}

			// Selecting strings[26] removes strings[30] from modeCombo, and selecting the other
			// entry appends it; removing an absent entry leaves the model unchanged.
			isAdvanced = event.getItem().equals(strings[26]);

			if ( isAdvanced ){

				try {
					((javax.swing.DefaultComboBoxModel) modeCombo.getModel()).removeElement(strings[30]);

				} catch ( RuntimeException ex ){
					throw ex ;
				}

				return;
				
			}

			try {
				((javax.swing.DefaultComboBoxModel) modeCombo.getModel()).addElement(strings[30]);

			} catch ( RuntimeException ex ){
				throw ex ;
			}

		} catch ( RuntimeException ex ){
			throw ex ;
		}

	}



	private void onHelp(ActionEvent event) {
		// Shows the device info text only when PlatformFlags.showInfo is on; otherwise the call
		// does nothing.
		if (PlatformFlags.showInfo) {
			JOptionPane.showMessageDialog(this, SerialDevices.infoText() + "", strings[0], JOptionPane.INFORMATION_MESSAGE);
		}

	}






	//---------------------------------------------MAIN-WORKER-FUNCTION----------------------------------------//




	private void applySettings( boolean save ) {
		
		int token = Session.flowToken ;
		
		boolean isAdvanced = false;

		// The location is saved first, so it is kept even when the placeholder check below leaves
		// the dialog open.
		Settings.setWindowLocation(this, getLocation());

		try {

			// Only a save checks for the strings[7] placeholder. If it is selected, an error box
			// is shown and the method returns without saving or disposing.
			isAdvanced = save ? ((String) pathCombo.getSelectedItem()).equals(strings[7]) : false;

		} catch ( RuntimeException ex ){
			throw ex ;
		}

		

		if ( ( (token == 0) && (isAdvanced) ) ) { 
			JOptionPane.showMessageDialog(this, strings[11], strings[12], JOptionPane.ERROR_MESSAGE); 
			
			return; 
			
		}

		if (save) {

			// Each choice is copied into a SerialConnection static or the connection, saved
			// through Settings under connection.folder or as a property, and logged at fine level.
			SerialConnection.busy = checkBox.isSelected();
			Settings.saveFlag(connection.folder, SerialConnection.busy);
			AppLogger.getLogger().fine(strings[9] + checkBox.isSelected());
			SerialConnection.currentPath = ((String) pathCombo.getSelectedItem());


			try {

				// SerialConnection.ready is true only when the stored path is the strings[10]
				// entry.
				isAdvanced = pathCombo.getSelectedItem().equals(strings[10]);

			} catch ( RuntimeException ex ){
				throw ex ;
			}

			SerialConnection.ready = isAdvanced ;
			Settings.savePath(connection.folder, SerialConnection.currentPath);
			AppLogger.getLogger().fine(strings[4] + pathCombo.getSelectedItem());
			SerialConnection.mode = ((String) modeCombo.getSelectedItem());
			Settings.saveMode(connection.folder, SerialConnection.mode);
			AppLogger.getLogger().fine(strings[8] + modeCombo.getSelectedItem());
			// The main selection goes to connection.tag and to the application property that
			// refreshFields reads back.
			connection.tag = ((String) mainCombo.getSelectedItem());
			AppUtils.setProperty(strings[6], connection.tag);
			AppLogger.getLogger().fine(strings[5] + mainCombo.getSelectedItem());

		} else {

			try {

				// A cancel disposes the shared tracker before the dialog itself.
				tracker.dispose();

			} catch ( RuntimeException ex ){
				throw ex ;
			}

		}

		// Both branches reach this line, so OK and cancel both close the dialog once the
		// placeholder check passes.
		dispose();

	}



	// static entry points used by the listener classes

	static void applySettings(OptionsDialog dialog, boolean save) {
		// The static wrappers let separate listener classes reach the private handlers; each
		// forwards its arguments unchanged.
		dialog.applySettings(save);
	}

	static void onWindowClosing(OptionsDialog dialog, WindowEvent event) {
		dialog.onWindowClosing(event);
	}

	static void repack(OptionsDialog dialog, ComponentEvent event) {
		dialog.repack(event);
	}

	static void onModeChanged(OptionsDialog dialog, ItemEvent event) {
		dialog.onModeChanged(event);
	}

	static void onHelp(OptionsDialog dialog, ActionEvent event) {
		dialog.onHelp(event);
	}

	static void onPathChanged(OptionsDialog dialog, ItemEvent event) {
		dialog.onPathChanged(event);
	}

	static void onButton(OptionsDialog dialog, ActionEvent event) {
		dialog.onButton(event);
	}



	static
	{
		
		// Each entry is XORed in place with a key chosen by character position modulo 5, then
		// interned into the 31-slot table.
		String[] encoded = {
			"", "", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", ""
		};
		// The loop bound comes from encoded, which also has 31 entries; a shorter list would leave
		// the trailing slots null.
		String[] w = new String[31];

		for ( int index = 0; index < encoded.length; index++ ){

			char[] chars = encoded[index].toCharArray();

			for ( int count = 0; count < chars.length; count++){
				// Keys 13, 68, 64, 21 and 65 apply to positions 0 to 4 of each group of five
				// characters, and the cycle restarts for every string.
				switch ( count % 5 ){
					case 0 :
						chars[count] ^= 13;

						break ;
					case 1 :
						chars[count] ^= 68;

						break ;
					case 2 :
						chars[count] ^= 64;

						break ;
					case 3 :
						chars[count] ^= 21;

						break ;
					default :
						chars[count] ^= 65;

						break ;
				}
			}

			w[index] = new String(chars).intern();

		}

		// Assigned once, after every entry is built, as the final static field requires.
		strings = w; 
	}

}
