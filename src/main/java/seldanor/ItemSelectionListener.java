package seldanor;

import java.awt.event.ActionListener;

/**
 * ItemSelectionListener: Selects the jump carried by the pending property
 * change event of a PropertyChangeForwarder2.
 */
class ItemSelectionListener
    implements ActionListener
{
    ItemSelectionListener(PropertyChangeForwarder2 owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(java.awt.event.ActionEvent e)
    {
        owner.owner.setSelected((Jump) owner.delegate.getEvent().getNewValue());
    }

    final PropertyChangeForwarder2 owner;
}
