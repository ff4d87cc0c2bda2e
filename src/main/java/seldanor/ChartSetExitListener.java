/*
 * Menu action that sets the chart model's exit at the owner panel's current index to the cursor's
 * x value, then redraws the panel.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChartSetExitListener implements ActionListener
{
    final JumpChartPanel owner;

    ChartSetExitListener(JumpChartPanel owner)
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
