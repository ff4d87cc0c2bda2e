package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolbarActionListener4 implements ActionListener
{
    ToolbarActionListener4(SliderPanel owner)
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
