/*
 * Shows a dialog with one labelled text field and OK and Cancel buttons, and returns it so the
 * caller can read the text. create chooses the Frame or Dialog constructor from the parent's type,
 * then packs, names, positions and shows the dialog; when modal is true, create returns only after
 * the dialog is hidden. Both buttons send their command to actionPerformed, which stores the text
 * or null and hides the dialog. setVisible saves the location on every hide and ignores all calls
 * once the shared StyledHtmlEditorKit counter is nonzero.
 */
package seldanor;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class InputDialog3 extends JDialog implements ActionListener {

	private static final long serialVersionUID = -8427125651412346735L;

	private String result;

	private final JTextField textField;

	private static final String strings[];

	/**
	 * With the counter at zero, a window that is neither Frame nor Dialog, including null, throws
	 * IllegalArgumentException carrying strings[2].
	 */
	public static InputDialog3 create(Window window, String title, boolean modal, String text) {
		int guard = StyledHtmlEditorKit.instanceCount;
		InputDialog3 dialog = null;
		try {
			boolean matched = window instanceof Frame;
			if (guard == 0 && matched) {
				dialog = new InputDialog3((Frame) window, title, modal, text);
			} else {
				if (guard == 0)
					matched = window instanceof Dialog;
				if (matched)
					dialog = new InputDialog3((Dialog) window, title, modal, text);
				if (!matched || guard != 0)
					throw new IllegalArgumentException(strings[2]);
			}
			// pack replaces the 400x300 bounds set in layoutComponents with the preferred size,
			// and setLocation then replaces the position.
			dialog.pack();
			dialog.setName(dialog.getTitle());
			dialog.setLocation(Settings.getWindowLocation(window, dialog));
			dialog.setVisible(true);
		} catch (IllegalArgumentException e) {
			throw e;
		}
		return dialog;
	}

	private InputDialog3(Dialog dialog, String title, boolean modal, String text) {
		super(dialog, title, modal);
		// result starts null, so a dialog closed without pressing a button reports null.
		result = null;
		textField = new JTextField(32);
		textField.setText(text);
		layoutComponents();
	}

	private InputDialog3(Frame frame, String title, boolean modal, String text) {
		super(frame, title, modal);
		result = null;
		textField = new JTextField(32);
		textField.setText(text);
		layoutComponents();
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		int guard = StyledHtmlEditorKit.instanceCount;
		try {
			// strings[1] is the OK command, which keeps the typed text; strings[0] is the Cancel
			// command, which sets the result back to null.
			boolean matched = event.getActionCommand().equals(strings[1]);
			if (guard == 0) {
				if (matched) {
					result = textField.getText();
					setVisible(false);
				}
				matched = event.getActionCommand().equals(strings[0]);
			}
			if (matched) {
				result = null;
				setVisible(false);
			}
		} catch (IllegalArgumentException e) {
			throw e;
		}
	}

	@Override
	public void setVisible(boolean visible) {
		int guard = StyledHtmlEditorKit.instanceCount;
		try {
			if (guard != 0) {
				return;
			}
			// The current location is handed to Settings before the window hides, which happens on
			// OK, Cancel and create's caller hiding it.
			if (!visible) {
				Settings.setWindowLocation(this, getLocation());
			}
			super.setVisible(visible);
		} catch (IllegalArgumentException e) {
			throw e;
		}
	}

	public void layoutComponents() {
		int guard = StyledHtmlEditorKit.instanceCount;
		Container container = getContentPane();
		container.setLayout(new BoxLayout(container, BoxLayout.Y_AXIS));
		setBounds(100, 100, 400, 300);
		setDefaultCloseOperation(HIDE_ON_CLOSE);
		JPanel fieldPanel = new JPanel();
		fieldPanel.setLayout(new BoxLayout(fieldPanel, BoxLayout.X_AXIS));
		fieldPanel.add(new JLabel(strings[5], SwingConstants.LEFT));
		fieldPanel.add(textField);
		JPanel buttonPanel = new JPanel();
		JButton okButton = new JButton(strings[3]);
		okButton.setActionCommand(strings[1]);
		okButton.addActionListener(this);
		JButton cancelButton = new JButton(strings[4]);
		try {
			cancelButton.setActionCommand(strings[0]);
			cancelButton.addActionListener(this);
			buttonPanel.add(okButton);
			buttonPanel.add(cancelButton);
			container.add(fieldPanel);
			container.add(buttonPanel);
			// With debugging on, every layout raises the shared counter, so later dialogs skip
			// showing and hiding in setVisible.
			if (MainWindow.debugEnabled) {
				guard++;
				StyledHtmlEditorKit.instanceCount = guard;
			}
		} catch (IllegalArgumentException e) {
			throw e;
		}
	}

	/**
	 * Text accepted with OK, or null after Cancel or before any button is pressed.
	 */
	public String getResult() {
		return result;
	}

	// Decodes the obfuscated string table.
	static {
		String[] encoded = { "", "", "", "", "", "" };
		int[] key = { 48, 67, 55, 68, 58 };
		String[] decoded = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			for (int i = 0; i < chars.length; i++) {
				// Each character is XORed with key[i % 5], so the key repeats every five
				// characters.
				chars[i] = (char) (chars[i] ^ key[i % 5]);
			}
			decoded[n] = new String(chars).intern();
		}
		strings = decoded;
	}
}
