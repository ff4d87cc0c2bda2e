/*
 * Runnable that, when run, builds an ActionEvent and passes it to the main window's handler. The
 * event's command string is read from the registry's default action under a key computed once at
 * class load.
 */
package seldanor;

import java.awt.event.ActionEvent;

class ActionFiringTask implements Runnable {
	final LogbookModel owner;
	private static final String commandKey;
	ActionFiringTask(LogbookModel owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		// The event source is this task and its id is 0. The command is whatever
		// ActionRegistry.defaultAction holds under commandKey.
		ActionEvent evt = new ActionEvent(this, 0, (String)ActionRegistry.defaultAction.getValue(commandKey));
		MainWindow.getInstance().handleAction(evt);
	}
	static {
		// commandKey is built once: each character is XORed with a mask picked by its index modulo
		// 5, and the result is interned.
		char[] ac = "".toCharArray();
		int len = ac.length;
		int l = 0;
		while(l < len) {
			ac[l] = (char)(ac[l] ^
				(l % 5 != 0 ? l % 5 != 1 ? l % 5 != 2 ? l % 5 != 3 ? 52 : 77 : 123 : 85 : 104)
			);
			l++;
		}
		commandKey = (new String(ac)).intern();
	}
}
