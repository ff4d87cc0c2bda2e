package seldanor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class PrintRangeEndChangeListener implements ChangeListener
{
    final PrintRangeDialog owner;

    PrintRangeEndChangeListener(PrintRangeDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void stateChanged(ChangeEvent event)
    {
        PrintRangeDialog.invokeEndChanged(owner, event);
    }
}
