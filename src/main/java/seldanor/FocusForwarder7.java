package seldanor;

/**
 * FocusForwarder7: Forwards focus-lost events to a DataPanel.
 */
class FocusForwarder7
    extends java.awt.event.FocusAdapter
{
    FocusForwarder7(DataPanel owner)
    {
        this.owner = owner;
    }

    public void focusLost(java.awt.event.FocusEvent e)
    {
        owner.onFieldFocusLost(e);
    }

    final DataPanel owner;
}
