package seldanor;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusHandler6 extends FocusAdapter {
	final FocusOwner owner;
	FocusHandler6(FocusOwner focusowner) {
		super();
		owner = focusowner;
	}

	public void focusGained(FocusEvent focusevent) {
		FocusOwner.onFieldFocusGained(owner, focusevent);
	}

	public void focusLost(FocusEvent focusevent) {
		FocusOwner.onFieldFocusLost(owner, focusevent);
	}
}
