/*
 * Action listener of the zoom window's Close button. handleAction chooses what to do by the
 * event's source, so this event closes the panel and removes its jump listener.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SliderPanelCloseListener implements ActionListener
{
    SliderPanelCloseListener(SliderPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        SliderPanel.handleAction(owner, e);
    }

    //~ Instance/static variables ..............................................................................

    final SliderPanel owner;
}
