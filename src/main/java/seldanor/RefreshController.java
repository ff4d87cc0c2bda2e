package seldanor;

import java.util.Timer;

/**
 * Runs a {@link RefreshTask} at a fixed rate on its own timer thread until stopped.
 */
class RefreshController {
	private Timer timer;

	/** Starts (or restarts) the refresh every {@code period} milliseconds. */
	synchronized void start(long period) {
		stop();
		timer = new Timer(true);
		timer.scheduleAtFixedRate(new RefreshTask(this), period, period);
	}

	synchronized void stop() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
}
