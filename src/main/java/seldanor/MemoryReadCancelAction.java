/*
 * Swing action that, when fired, passes its dialog to SettingsDialog4.applySettingsFor with the
 * flag false; the event itself is dropped.
 */
package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class MemoryReadCancelAction extends AbstractAction {
    final SettingsDialog4 owner;

    MemoryReadCancelAction(SettingsDialog4 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        SettingsDialog4.applySettingsFor(owner, false);
    }
}
