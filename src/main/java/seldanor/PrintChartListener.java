package seldanor;

import java.awt.event.ActionListener;

/**
 * PrintChartListener: Starts a print job for a ChartFrame.
 */
class PrintChartListener
    implements ActionListener
{
    PrintChartListener(ChartFrame owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(java.awt.event.ActionEvent e)
    {
        owner.createChartPrintJob();
    }

    final ChartFrame owner;
}
