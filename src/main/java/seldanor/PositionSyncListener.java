package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PositionSyncListener implements ActionListener
{
    final ChartFrame owner;

    PositionSyncListener(ChartFrame owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        owner.getModel().setExitAt(owner.getIndex(), owner.cursorPoint.getX());
        owner.refresh();
    }
}
