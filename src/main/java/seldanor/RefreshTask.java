/*
 * Timer task that, on each run, fires a change named by taskKey carrying a new Event through
 * PropertyChangeRegistry.
 */
package seldanor;

import java.util.TimerTask;

class RefreshTask extends TimerTask {
	final RefreshController owner;
	private static final String taskKey = "".intern();
	RefreshTask(RefreshController owner) {
		this.owner = owner;
	}
	public void run() {
		PropertyChangeRegistry.getInstance().firePropertyChange(this, taskKey, new Event());
	}
}
