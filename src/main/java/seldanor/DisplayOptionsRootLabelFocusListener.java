/*
 * Forwards focus changes to the owning OptionsPanel: focusGained and focusLost call its static
 * root-label handlers with the owner and the unchanged event.
 */
package seldanor;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DisplayOptionsRootLabelFocusListener extends FocusAdapter {
	final OptionsPanel owner;

	DisplayOptionsRootLabelFocusListener(OptionsPanel owner) {
        this.owner = owner;
    }

    @Override
    public void focusGained(FocusEvent focusevent) {
        OptionsPanel.onRootLabelFocusGained(owner, focusevent);
    }

    @Override
    public void focusLost(FocusEvent focusevent) {
        OptionsPanel.onRootLabelFocusLost(owner, focusevent);
    }
}
