/*
 * Button listener that sends the event to SettingsDialog4.handleButtonFor. It is the same entry
 * MemoryReadOkListener uses, so only the event tells the two apart.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MemoryReadCancelListener implements ActionListener {

    final SettingsDialog4 owner;

    MemoryReadCancelListener(SettingsDialog4 dialog) {
        super();
        owner = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        SettingsDialog4.handleButtonFor(owner, event);
    }
}
