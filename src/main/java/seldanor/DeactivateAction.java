package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * DeactivateAction closes the owning license dialog
 *
 */
class DeactivateAction extends AbstractAction {

    final LicenseDialog owner;

    DeactivateAction(LicenseDialog owningInstance, String text) {
        super(text);
        this.owner = owningInstance;
    }

    @Override
    public void actionPerformed(ActionEvent theEvent) {
        LicenseDialog.closeDialog(this.owner, false);
    }

}
