/*
 * Swing action that stores a command string and icon at construction and, when fired, logs the
 * command and asks CommandChecker whether it succeeds. In mode 0, a failing command shows an error
 * dialog on the main window. A severe log entry is written in every case except a success in mode
 * 0. Keys, name parts and message parts all come from an array filled once at class load.
 */
package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class ValidatedAction extends AbstractAction {
	/**
	 * Eleven entries, indexes 0 to 10, used as action value keys, the name prefix and suffix, and
	 * log and dialog text.
	 */
	private static final String strings[];
	
	public ValidatedAction(String commandString, String actionTitle, ImageIcon icon, boolean enabled) {
		super(strings[4] + actionTitle + strings[1]);
		super.setEnabled(enabled);
		// commandString is stored under two keys, strings[3] and strings[0]. actionPerformed reads
		// only strings[0].
		super.putValue(strings[3], commandString);
		super.putValue(strings[2], icon);
		super.putValue(strings[0], commandString);
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		AppLogger.getLogger().finest(strings[8] + super.getValue(strings[0]) + "");
		if(Settings.mode == 0) {
			// A succeeding command returns at once, so neither the dialog nor the severe log is
			// produced.
			if(CommandChecker.commandSucceeds((String)super.getValue(strings[0]))) {
				return;
			}
			JOptionPane.showMessageDialog(
				MainWindow.getInstance(), 
				strings[10] + super.getValue(strings[0]) + strings[5], 
				strings[7], 
				JOptionPane.ERROR_MESSAGE
			);
		}
		// Reached when the mode is not 0, or after the dialog for a failed command.
		AppLogger.getLogger().severe(strings[6] + super.getValue(strings[0]) + strings[9]);
	}
	static {
		// Fills strings one entry per pass. Each pass XORs every character of s with a mask chosen
		// by its index modulo 5, interns the result, and stores it at index k.
		strings = new String[11];
		String target[] = ValidatedAction.strings;
		int k = 0;
		String s = "";
		int i = -1;
		int l;
		label0:
		do {
			char ac[] = s.toCharArray();
			int len = ac.length;
			int j = 0;
			while(j < len) {
				ac[j] = (char)(ac[j] ^
					(j % 5 != 0 ? j % 5 != 1 ? j % 5 != 2 ? j % 5 != 3 ? 64 : 116 : 123 : 106 : 98)
				);
				j++;
			}
			String s2 = (new String(ac)).intern();
			l = i;
			// i works as a state counter. Starting at -1 it hits default, which stores entry 0.
			// Each case n stores entry n+1 and moves i to n+1, until case 9 stores entry 10 and
			// leaves the loop.
			switch(l) {
			default:
				target[k] = s2;
				// target is reset to the same array on every pass, so every store lands in
				// strings.
				target = ValidatedAction.strings;
				k = 1;
				s = "";
				i = 0;
				continue;

			case 0:
				target[k] = s2;
				target = ValidatedAction.strings;
				k = 2;
				s = "";
				i = 1;
				continue;

			case 1:
				target[k] = s2;
				target = ValidatedAction.strings;
				k = 3;
				s = "";
				i = 2;
				continue;

			case 2:
				target[k] = s2;
				target = ValidatedAction.strings;
				k = 4;
				s = "";
				i = 3;
				continue;

			case 3:
				target[k] = s2;
				target = ValidatedAction.strings;
				k = 5;
				s = "";
				i = 4;
				continue;

			case 4:
				target[k] = s2;
				target = ValidatedAction.strings;
				k = 6;
				s = "";
				i = 5;
				continue;

			case 5:
				target[k] = s2;
				target = ValidatedAction.strings;
				k = 7;
				s = "";
				i = 6;
				continue;

			case 6:
				target[k] = s2;
				target = ValidatedAction.strings;
				k = 8;
				s = "";
				i = 7;
				continue;

			case 7:
				target[k] = s2;
				target = ValidatedAction.strings;
				k = 9;
				s = "";
				i = 8;
				continue;

			case 8:
				target[k] = s2;
				target = ValidatedAction.strings;
				k = 10;
				s = "";
				i = 9;
				continue;

			case 9:
				target[k] = s2;
				break label0;
			}
		} while(true);
	}
}
