/*
 * Routes each change event, together with its owning panel, to the static
 * ChangeOwnerPanel.invokeEndChanged method.
 */
package seldanor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class PrintRangeEndChangeListener implements ChangeListener
{
    /**
     * Fixed at construction and passed along with every event.
     */
    final ChangeOwnerPanel owner;

    PrintRangeEndChangeListener(ChangeOwnerPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public void stateChanged(ChangeEvent event)
    {
        ChangeOwnerPanel.invokeEndChanged(owner, event);
    }
}
