/*
 * Lets a dropdown button stay drawn as pressed. stickPressed sets the armed and pressed bits and
 * raises the sticky flag. While the flag is up and debugMode is zero, the armed, enabled,
 * selected, rollover and pressed setters change nothing and state events are held back. unstick
 * clears the flag, clears the owner's live mark and resets the states. setPressed also does
 * nothing while the owner is live.
 */
package seldanor;

import javax.swing.DefaultButtonModel;

class StickyButtonModel extends DefaultButtonModel {
	private boolean sticky = false;
	final DropDownButton owner;

	private StickyButtonModel(DropDownButton owner) {
		this.owner = owner;
	}

	StickyButtonModel(DropDownButton owner, RefreshListener next) {
		this(owner);
	}

	@Override
	public void setPressed(boolean b) {
		boolean debug = AppLogger.debugMode != 0;
		if (DropDownButton.isLive(owner)) {
			return;
		}
		if (!debug && sticky) {
			return;
		}
		super.setPressed(b);
	}

	public void stickPressed() {
		boolean debug = AppLogger.debugMode != 0;
		boolean pressed = isPressed();
		if (!debug) {
			if (pressed) {
				return;
			}
			if (!isEnabled()) {
				return;
			}
		}
		else if (!pressed) {
			return;
		}
		// armed and pressed
		stateMask |= ARMED | PRESSED;
		// The event has to fire before the flag goes up, since fireStateChanged drops events while
		// sticky.
		fireStateChanged();
		sticky = true;
	}

	public void unstick() {
		// The flag is cleared first so that the setters below take effect.
		sticky = false;
		DropDownButton.setLive(owner, false);
		setArmed(false);
		setPressed(false);
		setRollover(false);
		setSelected(false);
	}

	public boolean isSticky() {
		return sticky;
	}

	@Override
	protected void fireStateChanged() {
		boolean debug = AppLogger.debugMode != 0;
		if (debug || !sticky) {
			super.fireStateChanged();
		}
	}

	@Override
	public void setArmed(boolean b) {
		boolean debug = AppLogger.debugMode != 0;
		if (!debug) {
			if (sticky) {
				return;
			}
		}
		super.setArmed(b);
	}

	@Override
	public void setEnabled(boolean b) {
		boolean debug = AppLogger.debugMode != 0;
		if (!debug) {
			if (sticky) {
				return;
			}
		}
		super.setEnabled(b);
	}

	@Override
	public void setSelected(boolean b) {
		boolean debug = AppLogger.debugMode != 0;
		if (!debug) {
			if (sticky) {
				return;
			}
		}
		super.setSelected(b);
	}

	@Override
	public void setRollover(boolean b) {
		boolean debug = AppLogger.debugMode != 0;
		if (!debug) {
			if (sticky) {
				return;
			}
		}
		super.setRollover(b);
	}
}
