package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Calls the PrintRangeDialog with a false flag when performed.
 * 
 */
class ToggleAction4
extends AbstractAction
{
   ToggleAction4(PrintRangeDialog h)
   {
      head = h;
   }

   @Override
public void actionPerformed(ActionEvent ae)
   {
      PrintRangeDialog.invokeApplyAndClose(head,false);
   }

   final PrintRangeDialog head;
}
