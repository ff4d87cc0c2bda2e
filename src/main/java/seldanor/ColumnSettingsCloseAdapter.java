/*
 * Only windowClosing is overridden, so other window events reach no dialog code; the close itself
 * goes through ColumnSettingsDialog.dispatchWindow with the event.
 */
package seldanor;

/**
 * ColumnSettingsCloseAdapter: Forwards window-closing events to a ColumnSettingsDialog.
 */
class ColumnSettingsCloseAdapter
    extends java.awt.event.WindowAdapter
{
    ColumnSettingsCloseAdapter(ColumnSettingsDialog owner)
    {
        this.owner = owner;
    }

    public void windowClosing(java.awt.event.WindowEvent e)
    {
        ColumnSettingsDialog.dispatchWindow(owner, e);
    }

    final ColumnSettingsDialog owner;
}
