/*
 * Swing action that, when fired, sends a property change through the shared PropertyChangeRegistry
 * with itself as source, a name decoded once when the class loads, and the value -1.
 */
package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

@SuppressWarnings("serial")
class PreviousJumpAction extends AbstractAction {

	final Config owner;

	PreviousJumpAction(Config owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent ae) {
		PropertyChangeRegistry.getInstance().firePropertyChange(this, text, -1);
	}

    private static final String text = decode("");

	// Decodes an XOR-masked string literal.
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		int i = 0;
		while (i < chars.length) {
			// The key is chosen by position modulo 5, so running the result through decode again
			// gives back the input; the result is interned, so it is identical to any equal
			// interned string.
			chars[i] ^= i % 5 == 0 ? 0x16 :
					i % 5 == 1 ? 0x68 :
					i % 5 == 2 ? 0x62 :
					i % 5 == 3 ? 0x07 :
						0x7F;
			i++;
		}
		return new String(chars).intern();
	}

}
