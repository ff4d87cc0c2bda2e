package seldanor;

import java.awt.event.ActionListener;

/**
 * PrintChartListener: Starts a print job for a JumpChartPanel.
 */
class PrintChartListener
    implements ActionListener
{
    PrintChartListener(JumpChartPanel owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(java.awt.event.ActionEvent e)
    {
        owner.createChartPrintJob();
    }

    final JumpChartPanel owner;
}
