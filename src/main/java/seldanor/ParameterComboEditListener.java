/*
 * Routes each action event, together with its owning frame, to the static
 * ActionOwnerFrame.invokeComboEdited method.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ParameterComboEditListener implements ActionListener
{
    /**
     * Fixed at construction and passed along with every event.
     */
    final ActionOwnerFrame owner;

    ParameterComboEditListener(ActionOwnerFrame owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        ActionOwnerFrame.invokeComboEdited(owner, event);
    }
}
