/*
 * A focus listener that overrides nothing, so every focus event is ignored.
 */
package seldanor;

import java.awt.event.FocusAdapter;

class NoOpFocusAdapter extends FocusAdapter {
	//empty
}
