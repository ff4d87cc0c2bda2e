/*
 * Shows a modal dialog where the user pastes settings text into a text area and confirms with OK
 * or leaves with Cancel, Escape or the window's close box. Listener objects reach the private
 * handlers through the static forwarders, and Tab/Enter keys, the OK and Cancel buttons and window
 * closing all end in applySettings, which disposes the dialog every time. On OK the text is passed
 * through Base64Codec.encode, written under a preferences key and reloaded through SettingsStore.
 * If that load is rejected, the previous stored value is put back. In both outcomes the current
 * host, port and extra properties become system properties and an update check starts. Only
 * accepted settings can lead to a prompt that reloads content. Every visible text, font name and
 * action command is read from stringTable, which the static initializer fills before any instance
 * exists.
 */
package seldanor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Properties;
import java.util.prefs.Preferences;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.DefaultEditorKit;

/**
 * Modal dialog that takes pasted settings text, stores it in the user
 * preferences and applies the resulting settings.
 */
class SettingsDialog2 extends JDialog {

	/**
	 * Opens the modal settings dialog.
	 *
	 * @param parent parent frame used to derive dialog coordinates
	 */
	SettingsDialog2(java.awt.Frame parent) {
		// The parent frame is only handed to JDialog. The position comes from
		// Settings.getWindowLocation, which receives null and this dialog.
		super(parent);

		initComponents();
		// This runs after initComponents, so the dialog passed in has already been packed to its
		// final size.
		this.setLocation(Settings.getWindowLocation(null, this));

		// NOTE: Escape key handler
		this.getRootPane().registerKeyboardAction(new seldanor.EscapeKeyAction(this),
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);

		// NOTE: F1 key handler
		this.getRootPane().registerKeyboardAction(new seldanor.HelpAction(null),
				KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	/** Builds the layout and wires listeners for the dialog. */
	private void initComponents() {

//./GEN-BEGIN:initComponents
		// <editor-fold defaultstate="collapsed" desc="Generated Code">
		popupMenu = new JPopupMenu();
		JMenuItem popupMenuPaste = new JMenuItem();
		inputPanel = new JPanel();
		firstLabel = new JLabel();
		firstLinkButton = new com.l2fprod.common.swing.JLinkButton();
		secondLabel = new JLabel();
		secondLinkButton = new com.l2fprod.common.swing.JLinkButton();
		thirdLabel = new JLabel();
		fourthLabel = new JLabel();
		textScrollPane = new JScrollPane();
		textArea = new JTextArea();
		fifthLabel = new JLabel();
		okButton = new JButton();
		cancelButton = new JButton();

		// The popup, the menu item, the dialog, the labels and the buttons all use the font name
		// in stringTable[9] at 12 points. The text area alone uses stringTable[0].
		popupMenu.setFont(new java.awt.Font(stringTable[9], java.awt.Font.PLAIN, 12));

		// PasteAction pastes into whichever text component has focus. The accelerator mirrors
		// Ctrl+V, which the text area already handles through its own keymap.
		popupMenuPaste.setAction(new DefaultEditorKit.PasteAction());
		popupMenuPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK));
		popupMenuPaste.setFont(new java.awt.Font(stringTable[9], java.awt.Font.PLAIN, 12));
		// setAction copies the action's name into the item's text, so the text has to be set after
		// the action or it would be overwritten.
		popupMenuPaste.setText(stringTable[7]); // NOI18N
		popupMenu.add(popupMenuPaste);

		setTitle(stringTable[2]); // NOI18N
		// The dialog is modal, stays above other windows and cannot be resized, so its size is
		// whatever pack produces.
		setAlwaysOnTop(true);
		setFont(new java.awt.Font(stringTable[9], java.awt.Font.PLAIN, 12));
		setModal(true);
		// The component name is copied from the title, so it equals stringTable[2], the same
		// string used as the OK button's label.
		setName(getTitle());
		setResizable(false);

		// Closing the window goes through handleWindowClosing, which treats it exactly like
		// Cancel.
		this.addWindowListener(new WindowCloseListener(this));
		// Component events are forwarded to repack, which calls pack again so the fixed layout
		// sizes win over any size change.
		this.addComponentListener(new ResizeForwarder(this));

		// The outer empty border adds 3 pixels around the titled border, whose title is empty, so
		// only a frame line is drawn.
		inputPanel.setBorder(
				BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3), BorderFactory.createTitledBorder("")));
		inputPanel.setFocusable(false);

		firstLabel.setFont(new java.awt.Font(stringTable[9], java.awt.Font.PLAIN, 12));
		firstLabel.setHorizontalAlignment(SwingConstants.LEFT);
		firstLabel.setText(stringTable[3]); // NOI18N
		firstLabel.setFocusable(false);

		// Both link buttons take their behaviour from shared actions in ActionRegistry. The
		// foreground colour, margins and focus painting below only style them.
		firstLinkButton.setAction(ActionRegistry.firstLinkAction);
		firstLinkButton.setForeground(new Color(32, 32, 255));
		firstLinkButton.setFocusPainted(false);
		firstLinkButton.setFont(new java.awt.Font(stringTable[9], java.awt.Font.PLAIN, 12));
		firstLinkButton.setMargin(new Insets(2, 2, 2, 2));

		// Only the first link button gets a hover listener. The cursor it changes belongs to the
		// whole dialog, not to the button.
		firstLinkButton.addMouseListener(new HoverListener(this));

		secondLabel.setFont(new java.awt.Font(stringTable[9], java.awt.Font.PLAIN, 12));
		secondLabel.setHorizontalAlignment(SwingConstants.LEFT);
		secondLabel.setText(stringTable[6]); // NOI18N
		secondLabel.setFocusable(false);

		secondLinkButton.setAction(ActionRegistry.secondLinkAction);
		secondLinkButton.setForeground(new Color(32, 32, 255));
		secondLinkButton.setFocusPainted(false);
		secondLinkButton.setFont(new java.awt.Font(stringTable[9], java.awt.Font.PLAIN, 12));
		secondLinkButton.setMargin(new Insets(2, 2, 2, 2));

		thirdLabel.setFont(new java.awt.Font(stringTable[9], java.awt.Font.PLAIN, 12));
		thirdLabel.setHorizontalAlignment(SwingConstants.LEFT);
		thirdLabel.setText(stringTable[10]); // NOI18N
		thirdLabel.setFocusable(false);

		fourthLabel.setFont(new java.awt.Font(stringTable[9], java.awt.Font.PLAIN, 12));
		fourthLabel.setHorizontalAlignment(SwingConstants.LEFT);
		fourthLabel.setText(stringTable[4]); // NOI18N
		fourthLabel.setFocusable(false);

		textArea.setColumns(20);
		textArea.setFont(new java.awt.Font(stringTable[0], java.awt.Font.PLAIN, 12));
		textArea.setRows(5);
		// The popup holds the single paste item, so right-clicking the text area offers only
		// paste.
		textArea.setComponentPopupMenu(popupMenu);

		textArea.addMouseListener(new MousePressedAdapter(this));

		// The key listener runs before the text area's own handling. That lets handleTabKey
		// consume Tab and Enter so that neither a tab nor a newline is ever inserted.
		textArea.addKeyListener(new TextAreaKeyListener(this));

		textScrollPane.setViewportView(textArea);

		fifthLabel.setFont(new java.awt.Font(stringTable[9], java.awt.Font.PLAIN, 12));
		fifthLabel.setHorizontalAlignment(SwingConstants.LEFT);
		fifthLabel.setText(stringTable[5]); // NOI18N
		fifthLabel.setFocusable(false);

		javax.swing.GroupLayout inputPanelLayout = new javax.swing.GroupLayout(inputPanel);
		inputPanel.setLayout(inputPanelLayout);
		// Horizontally, the second row is indented 14 pixels and its second link button is fixed
		// at 109 pixels. The first link button, the fourth and fifth labels and the scroll pane
		// all stretch from a 354-pixel default to fill the panel width.
		inputPanelLayout.setHorizontalGroup(
				inputPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(inputPanelLayout.createSequentialGroup().addContainerGap()
								.addGroup(inputPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
										.addGroup(inputPanelLayout.createSequentialGroup().addGap(14, 14, 14).addComponent(secondLabel)
												.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
												.addComponent(secondLinkButton, javax.swing.GroupLayout.PREFERRED_SIZE, 109, javax.swing.GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
												.addComponent(thirdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 14, javax.swing.GroupLayout.PREFERRED_SIZE))
										.addGroup(inputPanelLayout.createSequentialGroup().addComponent(firstLabel)
												.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
												.addComponent(firstLinkButton, javax.swing.GroupLayout.DEFAULT_SIZE, 125, Short.MAX_VALUE))
										.addComponent(fourthLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 354, Short.MAX_VALUE).addComponent(textScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 354, Short.MAX_VALUE)
										.addComponent(fifthLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 354, Short.MAX_VALUE))
								.addContainerGap()));
		// Vertically, every label and link button is fixed at 20 pixels and the scroll pane at 101
		// pixels. The rows are separated by related gaps, and the scroll pane has unrelated gaps
		// above and below it.
		inputPanelLayout.setVerticalGroup(
				inputPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(inputPanelLayout.createSequentialGroup()
						.addGroup(inputPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(firstLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
								.addComponent(firstLinkButton, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(inputPanelLayout
								.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING).addComponent(secondLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
								.addComponent(secondLinkButton, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
								.addComponent(thirdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(fourthLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(textScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 101, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(fifthLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)));

		okButton.setFont(new java.awt.Font(stringTable[9], java.awt.Font.PLAIN, 12));
		okButton.setText(stringTable[2]); // NOI18N
		// The action command, not the label, is what handleButtonAction compares, so
		// stringTable[1] here and in that method must stay equal.
		okButton.setActionCommand(stringTable[1]); // NOI18N

		// NOTE: Set default button of the dialog
		this.getRootPane().setDefaultButton(okButton);
		// Enter anywhere outside the text area presses this default button and so reaches
		// applySettings(true). Inside the text area, Enter is caught earlier by the key listener.
		okButton.addActionListener(new RegistrationOkListener(this));

		cancelButton.setFont(new java.awt.Font(stringTable[9], java.awt.Font.PLAIN, 12));
		cancelButton.setText(stringTable[8]); // NOI18N
		// Cancel's command, stringTable[11], is the second value that handleButtonAction
		// recognises.
		cancelButton.setActionCommand(stringTable[11]); // NOI18N
		cancelButton.addActionListener(new RegistrationCancelListener(this));

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// The buttons are right-aligned by a leading gap of at least 220 pixels that grows as
		// needed. The panel keeps its preferred width.
		layout.setHorizontalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addComponent(inputPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
								javax.swing.GroupLayout.PREFERRED_SIZE)
						.addGroup(javax.swing.GroupLayout.Alignment.TRAILING,
								layout.createSequentialGroup().addContainerGap(220, Short.MAX_VALUE).addComponent(okButton)
								.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(cancelButton).addContainerGap()));
		// OK and Cancel share a baseline row under the panel, and the trailing gap below them may
		// grow.
		layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup()
				.addComponent(inputPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
						javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(cancelButton)
						.addComponent(okButton))
				.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		// pack sizes the dialog from the group layouts before the constructor computes its
		// location.
		pack();
		// </editor-fold>
//./GEN-END:initComponents

	}

	/** Resets the cursor to the default state. */
	private void resetCursor(MouseEvent evt) { this.setCursor(null); }

	/** Displays the hand cursor. */
	private void setHandCursor(MouseEvent evt) { this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR)); }

	/** Moves keyboard focus to the text area. */
	private void focusTextArea(MouseEvent evt) { textArea.requestFocusInWindow(); }

	/** Handles Tab/Enter key events to improve keyboard navigation. */
	private void handleTabKey(KeyEvent evt) {

		// Tab is consumed after focus moves, forward or, with Shift, backward. Without the
		// consume, the text area would also insert a tab character.
		if (evt.getKeyCode() == KeyEvent.VK_TAB) {
			if (evt.isShiftDown()) {
				((Component) evt.getSource()).transferFocusBackward();
			} else {
				((Component) evt.getSource()).transferFocus();
			}
			evt.consume();
		}
		else if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
			// Enter acts like pressing OK, and consuming it keeps a newline out of the pasted
			// text.
			applySettings(true);
			evt.consume();
		}
	}

	/** Dispatches button clicks to the apply or cancel handlers. */
	private void handleButtonAction(ActionEvent evt) {

		// Any command other than these two is ignored, and the dialog then stays open.
		if (evt.getActionCommand().equals(stringTable[1])) {
			applySettings(true);
		} else if (evt.getActionCommand().equals(stringTable[11])) {
			applySettings(false);
		}
	}

	/** Re-packs the dialog to keep the layout tight. */
	private void repack(ComponentEvent evt) { pack(); }

	/** Closes the dialog without applying the settings. */
	private void handleWindowClosing(WindowEvent evt) { applySettings(false); }

	/**
	 * Stores and applies the entered settings when confirmed, closes the dialog
	 * and, after accepted settings, offers to reload the content.
	 */
	private void applySettings(boolean okButtonPressed) {

        // This flag becomes true only when the new settings load and carry a non-empty value for
        // key stringTable[18]. Without it, the reload prompt after dispose is skipped.
        boolean settingsApplied = false;

		if (okButtonPressed) {

			String inputText = this.textArea.getText();
			String encodedInput = "";

			try {
				// If encoding throws, the empty string is what gets stored in the next steps.
				encodedInput = new String(Base64Codec.encode(inputText));
			} catch (Exception e) {
				// NOTE: Keep the empty value when the input cannot be converted
			}

			// NOTE: Previous value, restored if the new settings are rejected
			String previousStoredValue = Preferences.userRoot().node(Settings.NODE).get(stringTable[17], "");

			// NOTE: Clear the system properties set from the previous settings
			System.clearProperty(stringTable[15]);
			System.clearProperty(stringTable[30]);
			// The keys to clear are read from the extra properties of the settings loaded before
			// this change, because after the new load they may no longer be listed. Each system
			// property name is stringTable[29] followed by the key.
			Properties previousExtraProperties = SettingsStore.getInstance().getExtraProperties();
            if (previousExtraProperties != null) {
                for (Object key : previousExtraProperties.keySet()) {
                    System.clearProperty(stringTable[29] + key);
                }
            }

			// The new value is written before load(), because load() reads the stored settings
			// back from this key.
			Preferences.userRoot().node(Settings.NODE).put(stringTable[17], encodedInput);

			// A load that succeeds but yields an empty value for key stringTable[18] counts as a
			// rejection, the same as a failed load.
			if (SettingsStore.getInstance().load().succeeded()
					&& !SettingsStore.getInstance().getValue(stringTable[18], "").isEmpty()) {

				AppLogger.getLogger().info(stringTable[13] + inputText.trim() + "");
				JOptionPane.showMessageDialog(this, stringTable[12], stringTable[23], JOptionPane.INFORMATION_MESSAGE,
						null);

				// The message dialog is modal, so this line runs only after the user dismisses it.
				settingsApplied = true;
			}
			else {
				// NOTE: Restore the previous value or remove the rejected one
				if (!previousStoredValue.isEmpty()) {
					// The previous value is written back only when one existed. Otherwise the key
					// is removed, so an empty entry is not left behind.
					Preferences.userRoot().node(Settings.NODE).put(stringTable[17], previousStoredValue);
				}
				else {
					Preferences.userRoot().node(Settings.NODE).remove(stringTable[17]);
				}

				AppLogger.getLogger().severe(stringTable[14] + inputText.trim() + "");
				JOptionPane.showMessageDialog(this, stringTable[33], stringTable[21], JOptionPane.ERROR_MESSAGE,
						null);

				// NOTE: Reload the settings from the restored value
				SettingsStore.getInstance().load();
			}

			// NOTE: Publish the current settings as system properties
			System.setProperty(stringTable[15], SettingsStore.getInstance().getHost() + "");
			// These properties are set in both outcomes, from whatever the store now holds, so
			// after a rejection they describe the restored settings. The port is followed by the
			// suffix stringTable[31].
			System.setProperty(stringTable[30], SettingsStore.getInstance().getPort() + stringTable[31]);

			// Each extra property is republished under the same prefixed names that were cleared
			// above.
			Properties extraProperties = SettingsStore.getInstance().getExtraProperties();
			if (extraProperties != null) {
				for (Object key : extraProperties.keySet()) {
					System.setProperty(stringTable[29] + key, extraProperties.getProperty((String)key));
				}
			}

			// The title refresh is queued on the event thread, so it runs after this handler and
			// its message dialogs have returned.
			SwingUtilities.invokeLater(new TitleRefreshTask(this));


			// The checks run in order: Windows, then macOS, then Linux, otherwise the fallback
			// stringTable[26]. If more than one flag is true, the first match wins.
			String platformValue = (PlatformFlags.isWindows)
					? stringTable[16]
					: (PlatformFlags.isMacOs)
					? stringTable[19]
					: (PlatformFlags.isLinux)
					? stringTable[28]
					: stringTable[26];

			// The update check starts after OK whether the settings were accepted or rejected. It
			// is given the platform string, the preferences node and the product fields from
			// MainWindow.
			UpdateChecker.startCheck(
					platformValue,
					Settings.NODE, MainWindow.productVersion, MainWindow.productBuild, MainWindow.productEdition,  MainWindow.productLanguage,

					"",

					stringTable[32]);
		}

		// The dialog is disposed on every path, including Cancel and window closing, before any
		// reload prompt appears.
		dispose();

		// The code goes past this return only for accepted settings while AppUtils reports no
		// update in progress.
		if (!settingsApplied || AppUtils.isUpdating()) {
			return;
		}

		// The updating flag is set before the prompt, so the isUpdating check above returns early
		// on a later call while the flag stays set.
		AppUtils.setUpdating(true);

		String content = AppUtils.getCurrentContent();
        
        AppLogger.getLogger().info(stringTable[27] + content + "");

		// The prompt appears only when the current content is empty or matches the loaded content.
		// If they differ, nothing further happens here.
		if (content.isEmpty() || content.equals(AppUtils.getLoadedContent())) {

			int userMayWantToDoThis = JOptionPane.showConfirmDialog(MainWindow.getInstance(),
					stringTable[24],
					stringTable[20], JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);

			if (userMayWantToDoThis == JOptionPane.YES_OPTION) {

				// With a LogbookModel instance, the reload runs at once from
				// AppUtils.getContentSource(). Without one, MainWindow.reloadPending records the
				// request instead.
				if (LogbookModel.getInstance() != null) {
					LogbookModel.getInstance().reload(true, AppUtils.getContentSource(),
							true);
				} else {
					// NOTE: No table model yet, mark the reload as pending
					MainWindow.reloadPending = true;
				}

                AppLogger.getLogger().info(stringTable[25]);
            } else {
                AppLogger.getLogger().info(stringTable[22]);
            }
        }
	}

	// NOTE: Entry points used by the listener classes
	static void applySettings(SettingsDialog2 dialog, boolean okButtonPressed) { dialog.applySettings(okButtonPressed); }

	/**
	 * Each forwarder only calls the matching private method on the given dialog, so all behaviour
	 * stays in the instance methods.
	 */
	static void handleWindowClosing(SettingsDialog2 dialog, WindowEvent evt) { dialog.handleWindowClosing(evt); }

	static void repack(SettingsDialog2 dialog, ComponentEvent evt) { dialog.repack(evt); }

	static void setHandCursor(SettingsDialog2 dialog, MouseEvent evt) { dialog.setHandCursor(evt); }

	static void resetCursor(SettingsDialog2 dialog, MouseEvent evt) { dialog.resetCursor(evt); }

	static void focusTextArea(SettingsDialog2 dialog, MouseEvent evt) { dialog.focusTextArea(evt); }

	static void handleTabKey(SettingsDialog2 dialog, KeyEvent evt) { dialog.handleTabKey(evt); }

	static void handleButtonAction(SettingsDialog2 dialog, ActionEvent evt) { dialog.handleButtonAction(evt); }

	private javax.swing.JLabel fifthLabel;
	private javax.swing.JLabel fourthLabel;
	private javax.swing.JLabel secondLabel;
	private javax.swing.JLabel thirdLabel;
	private javax.swing.JButton cancelButton;

	private com.l2fprod.common.swing.JLinkButton firstLinkButton;
	private com.l2fprod.common.swing.JLinkButton secondLinkButton;

	private javax.swing.JButton okButton;
	private javax.swing.JLabel firstLabel;
	private javax.swing.JPanel inputPanel;
	/**
	 * Unlike the other components, the popup menu is public and so can be reached from outside the
	 * dialog.
	 */
	public javax.swing.JPopupMenu popupMenu;
	private javax.swing.JScrollPane textScrollPane;
	private javax.swing.JTextArea textArea;


	/**
	 * This table holds 34 entries, indexes 0 to 33, and is filled once by the static initializer.
	 */
	private static final String[] stringTable;

	// NOTE: Decodes the XOR-obfuscated string table
	static {
		// si is the next slot to fill. state starts at -1, so the first pass takes the default
		// branch.
		String[] s = new String[34];
		int si = 0;
		String buffer = "";
		int state = -1;
		char ch;
		decode:
		while (true) {
			char[] c = buffer.toCharArray();
			for (int i = 0, m = c.length; i < m; ++i) {
				ch = c[i];
				// Each character is XORed with one of five masks chosen by its position modulo 5.
				// For example, index 7 gives 7 % 5 = 2 and uses the case 2 mask, and index 10
				// wraps back to case 0.
				switch (i % 5) {
					case 0:
						ch ^= 0x4e;
						break;
					case 1:
						ch ^= 0x14;
						break;
					case 2:
						ch ^= 0x7e;
						break;
					case 3:
						ch ^= 0x45;
						break;
					default:
						ch ^= 0x70;
						break;
				}
				c[i] = ch;
			}
			// The transformed text is interned before it is stored.
			buffer = new String(c)
					.intern();

			// Each pass stores the buffer in s[si] and moves to the next slot. The default branch
			// fills s[0] and sets state 0, and state k fills s[k+1] and sets state k+1. State 31
			// fills s[32], and state 32 fills s[33] and leaves the loop, so 34 passes fill every
			// slot.
			switch (state) {
				case 32:
					s[si] = buffer;
					break decode;
				case 0:
					s[si] = buffer;
					si = 2;
					buffer = "";
					state = 1;
					break;
				case 1:
					s[si] = buffer;
					si = 3;
					buffer = "";
					state = 2;
					break;
				case 2:
					s[si] = buffer;
					si = 4;
					buffer = "";
					state = 3;
					break;
				case 3:
					s[si] = buffer;
					si = 5;
					buffer = "";
					state = 4;
					break;
				case 4:
					s[si] = buffer;
					si = 6;
					buffer = "";
					state = 5;
					break;
				case 5:
					s[si] = buffer;
					si = 7;
					buffer = "";
					state = 6;
					break;
				case 6:
					s[si] = buffer;
					si = 8;
					buffer = "";
					state = 7;
					break;
				case 7:
					s[si] = buffer;
					si = 9;
					buffer = "";
					state = 8;
					break;
				case 8:
					s[si] = buffer;
					si = 10;
					buffer = "";
					state = 9;
					break;
				case 9:
					s[si] = buffer;
					si = 11;
					buffer = "";
					state = 10;
					break;
				case 10:
					s[si] = buffer;
					si = 12;
					buffer = "";
					state = 11;
					break;
				case 11:
					s[si] = buffer;
					si = 13;
					buffer = "";
					state = 12;
					break;
				case 12:
					s[si] = buffer;
					si = 14;
					buffer = "";
					state = 13;
					break;
				case 13:
					s[si] = buffer;
					si = 15;
					buffer = "";
					state = 14;
					break;
				case 14:
					s[si] = buffer;
					si = 16;
					buffer = "";
					state = 15;
					break;
				case 15:
					s[si] = buffer;
					si = 17;
					buffer = "";
					state = 16;
					break;
				case 16:
					s[si] = buffer;
					si = 18;
					buffer = "";
					state = 17;
					break;
				case 17:
					s[si] = buffer;
					si = 19;
					buffer = "";
					state = 18;
					break;
				case 18:
					s[si] = buffer;
					si = 20;
					buffer = "";
					state = 19;
					break;
				case 19:
					s[si] = buffer;
					si = 21;
					buffer = "";
					state = 20;
					break;
				case 20:
					s[si] = buffer;
					si = 22;
					buffer = "";
					state = 21;
					break;
				case 21:
					s[si] = buffer;
					si = 23;
					buffer = "";
					state = 22;
					break;
				case 22:
					s[si] = buffer;
					si = 24;
					buffer = "";
					state = 23;
					break;
				case 23:
					s[si] = buffer;
					si = 25;
					buffer = "";
					state = 24;
					break;
				case 24:
					s[si] = buffer;
					si = 26;
					buffer = "";
					state = 25;
					break;
				case 25:
					s[si] = buffer;
					si = 27;
					buffer = "";
					state = 26;
					break;
				case 26:
					s[si] = buffer;
					si = 28;
					buffer = "";
					state = 27;
					break;
				case 27:
					s[si] = buffer;
					si = 29;
					buffer = "";
					state = 28;
					break;
				case 28:
					s[si] = buffer;
					si = 30;
					buffer = "";
					state = 29;
					break;
				case 29:
					s[si] = buffer;
					si = 31;
					buffer = "";
					state = 30;
					break;
				case 30:
					s[si] = buffer;
					si = 32;
					buffer = "";
					state = 31;
					break;
				case 31:
					s[si] = buffer;
					si = 33;
					buffer = "";
					state = 32;
					break;
				default:
					s[si] = buffer;
					si = 1;
					buffer = "";
					state = 0;
					break;
			}
		}
		// The table is assigned only after all 34 slots have been written.
		stringTable = s;
	}
}
