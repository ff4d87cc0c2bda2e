package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuActionListener2 implements ActionListener
{
    MenuActionListener2(ColumnSettingsDialog owner)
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
