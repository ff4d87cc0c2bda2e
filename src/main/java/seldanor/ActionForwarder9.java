package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to a ColumnSettingsDialog.
 * 
 */
class ActionForwarder9
implements ActionListener
{
   ActionForwarder9(ColumnSettingsDialog h)
   {
      target = h;
   }

   @Override
public void actionPerformed(ActionEvent ae)
   {
      ColumnSettingsDialog.dispatchAction(target,ae);
   }

   final ColumnSettingsDialog target;
}
