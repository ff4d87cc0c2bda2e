package seldanor;

/**
 * ActionForwarder8: Forwards action events to a SliderPanel.
 */
class ActionForwarder8
    implements java.awt.event.ActionListener
{
    ActionForwarder8(SliderPanel owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(java.awt.event.ActionEvent e)
    {
        SliderPanel.handleAction(owner, e);
    }

    final SliderPanel owner;
}
