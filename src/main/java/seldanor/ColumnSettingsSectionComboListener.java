/*
 * Routes action events of the section combo box to ColumnSettingsDialog.dispatchAction, the
 * handler shared with the page, type and value combo listeners, passing the event unchanged.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColumnSettingsSectionComboListener implements ActionListener
{
    ColumnSettingsSectionComboListener(ColumnSettingsDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        ColumnSettingsDialog.dispatchAction(owner, e);
    }

    //~ Instance/static variables ..............................................................................

    final ColumnSettingsDialog owner;
}
