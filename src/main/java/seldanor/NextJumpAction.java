/*
 * Swing action that, when fired, publishes the value 1 through the shared PropertyChangeRegistry
 * under a key decoded at class load, with the action itself as source.
 */
package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NextJumpAction extends AbstractAction {
	final Config owner;
	private static final String notifyKey;
	
	// The key is stored XOR-encoded and decoded once at class load.
	static {
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			// The key is picked by the character's index modulo 5, so index 6 takes 89.
			switch (i % 5) {
				case 0:
					key = 127;
					break;
				case 1:
					key = 89;
					break;
				case 2:
					key = 87;
					break;
				case 3:
					key = 7;
					break;
				default:
					key = 31;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		notifyKey = new String(chars).intern();
	}
	
	NextJumpAction(Config owner) {
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent ae) {
		PropertyChangeRegistry.getInstance().firePropertyChange(this, notifyKey, Integer.valueOf(1));
	}
}
