package seldanor;

import java.awt.event.ActionListener;

/**
 * ItemSelectionListener: Selects the jump carried by the pending property
 * change event of a SelectedJumpForwarder.
 */
class ItemSelectionListener
    implements ActionListener
{
    ItemSelectionListener(SelectedJumpForwarder owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(java.awt.event.ActionEvent e)
    {
        owner.owner.setSelected((Jump) owner.delegate.getEvent().getNewValue());
    }

    final SelectedJumpForwarder owner;
}
