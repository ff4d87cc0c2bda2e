/*
 * Selects all contents of its SelectableField each time that field gains focus.
 */
package seldanor;

import java.awt.event.FocusEvent;

final class FocusRefresher extends NoOpFocusAdapter {
	final SelectableField owner;
	FocusRefresher(SelectableField component) {
		super();
		owner = component;
	}
	@Override
	public void focusGained(FocusEvent e) {
		owner.selectAll();
	}
}
