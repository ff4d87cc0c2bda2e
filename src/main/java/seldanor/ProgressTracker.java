/*
 * Holds a label, a unit text, an integer range and a value, and publishes them as a NamedItem
 * through the shared PropertyChangeRegistry after every change. setActive(true) registers a
 * listener that disposes the tracker on any event under a second name; dispose() or
 * setActive(false) resets the tracker and schedules removal of that listener on the event thread.
 * setRunning(true) starts a 100 ms Swing timer whose tick listener receives this tracker. Most
 * resets and the timer are skipped when AppLogger.debugMode is nonzero.
 */
package seldanor;

import java.beans.PropertyChangeListener;
import java.util.logging.Level;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class ProgressTracker {
	/**
	 * Set to the most recently constructed tracker, and cleared by a deactivation while debugMode
	 * is 0.
	 */
	private static ProgressTracker instance;

	private boolean disposed = false;
	private String label = "";
	private String unit = "";

	private int minimum = 0;
	private int maximum = 100;
	private int value = 0;

	/**
	 * Registered in setActive(true), and removed later by ProgressListenerRemoval, which reads it
	 * through peekListener.
	 */
	private PropertyChangeListener listener = new ProgressTrackerDisposer(this);

	private boolean running = false;
	private Timer timer = null;

	public ProgressTracker(String label) {
		this(label, "");
	}

	public ProgressTracker(String label, String unit) {
		instance = this;
		setLabel(label);
		setUnit(unit);
	}

	public void setActive(boolean active) {
		// Registration happens only with debugMode 0; any other call, including activation in
		// debug mode, takes the reset branch, which with a nonzero debugMode only schedules the
		// listener removal.
		if (AppLogger.debugMode == 0 && active) {
			PropertyChangeRegistry.getInstance().addListener(strings[1],
					listener);
			refresh();
		}
		else {
			if (AppLogger.debugMode == 0) {
				setRunning(false);
				setLabel("");
				setUnit("");
				setValue(0);
				refresh();
				// The item published last carries null, after the refresh has published the
				// cleared values.
				publish(null);
				instance = null;
			}
			SwingUtilities.invokeLater(new ProgressListenerRemoval(this));
		}
		MainWindow.getInstance().liveControls.setEnabled(active);
	}

	private void refresh() {
		// The text is label and unit joined with no separator; the percent uses integer division,
		// e.g. range 0..200 with value 50 gives 25, and an empty range divides by 1, so minimum 5,
		// maximum 5 and value 7 give 200 instead of throwing.
		NamedItem item = new NamedItem(
				label + unit,
				100 * (value - minimum)
						/ (maximum - minimum != 0 ? maximum - minimum : 1));
		publish(item);
	}

	private void publish(NamedItem item) {
		PropertyChangeRegistry.getInstance()
				.firePropertyChange(this, strings[0], item);
	}

	public void setLabel(String newLabel) {
		label = newLabel;
		refresh();
	}

	public void setUnit(String newUnit) {
		unit = newUnit;
		refresh();
	}

	public void logStatus(String message, Level level) {
		AppLogger.getLogger().log(level, message);
		// The message is logged at the given level and also becomes the unit text shown with the
		// label.
		setUnit(message);
	}

	public void setMinimum(int newMinimum) {
		minimum = newMinimum;
		refresh();
	}

	public void setMaximum(int newMaximum) {
		maximum = newMaximum;
		refresh();
	}

	/**
	 * Sets both bounds before one refresh, so listeners never see a mix of old and new bounds.
	 */
	public void setRange(int newMinimum, int newMaximum) {
		minimum = newMinimum;
		maximum = newMaximum;
		refresh();
	}

	public void setValue(int newValue) {
		value = newValue;
		refresh();
	}

	public int getValue() {
		return value;
	}

	public void setRunning(boolean running) {
		if (AppLogger.debugMode == 0) {
			this.running = running;
			if (running) {
				if (timer == null) {
					// The timer is created once and reused by later starts; a start resets the
					// range to 0..100 and the value to 0.
					timer = new Timer(100, new TimerTickListener(this));
				}
				setMinimum(0);
				setMaximum(100);
				setValue(0);
				timer.start();
				return;
			}
			if (timer != null) {
				timer.stop();
			}
		}
		// Reached when stopping, or in debug mode, so the published value always drops back to 0.
		setValue(0);
	}

	public void dispose() {
		// The flag is set before deactivation, so isDisposed() already returns true during the
		// reset events.
		disposed = true;
		setActive(false);
	}

	public boolean isDisposed() {
		return disposed;
	}

	/**
	 * Static accessors give helper classes such as ProgressListenerRemoval read-only access to the
	 * private fields.
	 */
	static PropertyChangeListener peekListener(ProgressTracker tracker) {
		return tracker.listener;
	}

	static int peekValue(ProgressTracker tracker) {
		return tracker.value;
	}

	static int peekMaximum(ProgressTracker tracker) {
		return tracker.maximum;
	}

	/**
	 * The first name labels the published progress items, and the second names the registration of
	 * the disposer listener.
	 */
	private static final String[] strings = new String[] { decode(""),
			decode("") };

	// Each character is XOR-scrambled with a repeating five-value key.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int mask;
			switch (index % 5) {
			case 0:
				mask = 10;
				break;
			case 1:
				mask = 32;
				break;
			case 2:
				mask = 44;
				break;
			case 3:
				mask = 75;
				break;
			default:
				mask = 30;
				break;
			}
			chars[index] = (char) (chars[index] ^ mask);
		}
		return new String(chars).intern();
	}
}
