/*
 * Builds a message dialog whose content is a JOptionPane with one or two translated buttons, then
 * shows it centered over its parent window. createDialog picks a constructor by parent kind; each
 * constructor calls setupOptionPane to build the pane and register the dialog as its listener, and
 * positionOver then packs, centers and shows it. The dialog hides itself when the pane reports a
 * change to one of two watched properties. Button label keys, watched property names and the
 * exception message all come from the strings table filled by the static block.
 */
package seldanor;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

public class OptionDialog extends JDialog implements PropertyChangeListener {

	private static final long serialVersionUID = -1105675946549911520L;

	/**
	 * Filled once by the static block; entries 0 to 2 are label keys passed to Localizer, 3 and 4
	 * are the property names checked in propertyChange, and 5 is the exception message.
	 */
	private static final String[] strings;

	private Object[] options;
	private JOptionPane optionPane;

	// Puts up a dialog with the default option type (2)
	public static OptionDialog showDialog(Window parent, String title,
			boolean modal, String message) {
		return createDialog(parent, title, modal, message, 2);
	}

	public static OptionDialog createDialog(Window parent, String title,
			boolean modal, String message, int type) {
		OptionDialog dialog = null;
		// Only Frame and Dialog parents are accepted; any other Window, and also null, fails both
		// instanceof tests and throws before anything is shown.
		if (parent instanceof Frame)
			dialog = new OptionDialog((Frame) parent, title, modal, message, type);
		else if (parent instanceof Dialog)
			dialog = new OptionDialog((Dialog) parent, title, modal, message, type);
		else
			throw new IllegalArgumentException(strings[5]);
		UIManager.getLookAndFeel().provideErrorFeedback(dialog);
		// positionOver also shows the dialog, so for a modal dialog this call blocks until the
		// dialog is hidden, and the caller gets it back only afterwards.
		dialog.positionOver(parent);
		
		return dialog;
	}

	private OptionDialog(Dialog parent, String title, boolean modal, String message, int type) {

		super(parent, title, modal);
		setupOptionPane(message, type);
	}

	private OptionDialog(Frame parent, String title, boolean modal, String message, int type) {

		super(parent, title, modal);
		setupOptionPane(message, type);
	}

	private void setupOptionPane(String message, int type) {

		// Type 3 gives two buttons under OK_CANCEL_OPTION; every other type value gives one button
		// under DEFAULT_OPTION, and in both cases the first button is the initial value.
		if (type == 3) {
			options = new Object[] {
					Localizer.translate(strings[0]),
					Localizer.translate(strings[2]) };
			optionPane = new JOptionPane(new JLabel(message, JLabel.CENTER),
					JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION, null,
					options, options[0]);
		} else {
			options = new Object[] {
					Localizer.translate(strings[1]) };
			optionPane = new JOptionPane(new JLabel(message, JLabel.CENTER),
					JOptionPane.PLAIN_MESSAGE, JOptionPane.DEFAULT_OPTION, null,
					options, options[0]);
		}
		setContentPane(optionPane);

		// Closing the window through its frame does nothing.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

		// Because the close box does nothing, this listener is the only shown way the dialog hides
		// itself.
		optionPane.addPropertyChangeListener(this);
	}

	/** This method handles property changes of the option pane. */
	@Override
	public void propertyChange(PropertyChangeEvent e) {

		String prop = e.getPropertyName();

		// The visibility and source checks ignore events from other sources and changes arriving
		// after the dialog is already hidden.
		if (isVisible()
				&& (e.getSource() == optionPane)
				&& (prop.equals(strings[4]) || prop
						.equals(strings[3]))) {

			// If we're here: the option pane reported a change,
			// so the dialog is hidden.
			setVisible(false);
		}
	}

	private void positionOver(Window parent) {
		// pack must run first so that getSize returns the laid-out size used for centering.
		pack();

		// Locate dialog centered over parent window:
		Dimension parentDim = parent.getSize();
		Point parentPos = parent.getLocation();

		Dimension dialogSize = getSize();

		// Example: a parent at (100, 50) sized 800 by 600 with a 300 by 200 dialog gives 100 + 400
		// - 150 = 350 here and 50 + 300 - 100 = 250 below; the cast truncates fractions.
		int targetX = (int) (parentPos.getX() + (parentDim.getWidth() / 2) - (dialogSize.getWidth() / 2));

		int targetY = (int) (parentPos.getY() + (parentDim.getHeight() / 2) - (dialogSize.getHeight() / 2));

		// When the dialog is wider than a parent near the origin, for example 0 + 100 - 200 =
		// -100, the clamp moves it to 0 so its top-left corner stays on screen.
		if (targetX < 0)
			targetX = 0;
		if (targetY < 0)
			targetY = 0;

		setLocation(targetX, targetY);
		show();
	}

	// Decodes the string table
	static {
		String[] encoded = { "", "", "", "", "", "" };
		String[] decoded = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char ac[] = encoded[n].toCharArray();
			for (int k = 0; k < ac.length; k++) {
				char temp;
				// Each character is XORed with a key that repeats every five positions, so
				// position k uses key entry k % 5.
				switch (k % 5) {
				case 0:
					temp = 68;
					break;

				case 1:
					temp = 77;
					break;

				case 2:
					temp = 118;
					break;

				case 3:
					temp = 46;
					break;

				default:
					temp = 53;
					break;
				}
				ac[k] = (char) (ac[k] ^ temp);
			}
			decoded[n] = new String(ac).intern();
		}
		strings = decoded;
	}
}
