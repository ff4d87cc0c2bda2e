package seldanor;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

//Adapters to handle custom events
class FocusLostAdapter2 extends FocusAdapter {
	final DataPanel	owner;

	FocusLostAdapter2(DataPanel owner) {
		this.owner = owner;
	}

	public void focusLost(FocusEvent e) {
		owner.onFieldFocusLost(e);
	}
}
