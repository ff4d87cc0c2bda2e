package seldanor;

/**
 * WindowCloseHandler5: Forwards window-closing events to a ColumnSettingsDialog.
 */
class WindowCloseHandler5
    extends java.awt.event.WindowAdapter
{
    WindowCloseHandler5(ColumnSettingsDialog owner)
    {
        this.owner = owner;
    }

    public void windowClosing(java.awt.event.WindowEvent e)
    {
        ColumnSettingsDialog.dispatchWindow(owner, e);
    }

    final ColumnSettingsDialog owner;
}
