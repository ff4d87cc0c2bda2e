/*
 * Swing action that fires a property change through the shared PropertyChangeRegistry, with itself
 * as source, the name set at class load and the value 1.
 */
package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CommandAction extends AbstractAction {

	private static final String propertyName;

	final MainWindow3 owner;

	CommandAction(MainWindow3 owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		PropertyChangeRegistry.getInstance().firePropertyChange(this, propertyName, Integer.valueOf(1));
	}

	// Decodes the obfuscated string constant.
	static {
		char[] chars = "".toCharArray();
		int[] key = { 89, 77, 41, 59, 2 };
		// The five-entry key repeats every five characters.
		for (int i = 0; i < chars.length; i++) {
			chars[i] = (char) (chars[i] ^ key[i % 5]);
		}
		propertyName = new String(chars).intern();
	}
}
