/*
 * An action whose constructor text becomes the button label; performing it calls
 * LicenseDialog.closeDialog with false, which stores the window location and disposes the dialog.
 */
package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * LicenseDeclineAction closes the owning license dialog
 *
 */
class LicenseDeclineAction extends AbstractAction {

    final LicenseDialog owner;

    LicenseDeclineAction(LicenseDialog owningInstance, String text) {
        super(text);
        this.owner = owningInstance;
    }

    @Override
    public void actionPerformed(ActionEvent theEvent) {
        LicenseDialog.closeDialog(this.owner, false);
    }

}
