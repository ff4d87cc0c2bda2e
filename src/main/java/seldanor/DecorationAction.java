/*
 * Menu action that saves the check box state to Settings, shows progress text, and then queues a
 * DecorationToggler to rebuild the frame.
 */
package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

final class DecorationAction extends AbstractAction {
	final JFrame frame;
	private static final String name;
	
	// The name is stored XOR-encoded and decoded once at class load.
	static {
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 9;
					break;
				case 1:
					key = 94;
					break;
				case 2:
					key = 40;
					break;
				case 3:
					key = 78;
					break;
				default:
					key = 101;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		name = new String(chars).intern();
	}
	
	/**
	 * The menu label comes from this parameter; the decoded static name is used only as progress
	 * text.
	 */
	DecorationAction(String name, JFrame frame) {
		super(name);
		this.frame = frame;
	}
	
	@Override
	public void actionPerformed(ActionEvent ae) {
		// The event source must be a JCheckBoxMenuItem, or the cast throws ClassCastException.
		JCheckBoxMenuItem item = (JCheckBoxMenuItem)ae.getSource();
		Settings.setDecorationEnabled(item.isSelected());
		MainWindow.getInstance().setProgress(true, name);
		SwingUtilities.invokeLater(new DecorationToggler(this));
	}
}
