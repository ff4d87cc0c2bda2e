package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Calls the ChangeOwnerPanel with a false flag when performed.
 * 
 */
class ToggleAction4
extends AbstractAction
{
   ToggleAction4(ChangeOwnerPanel h)
   {
      head = h;
   }

   @Override
public void actionPerformed(ActionEvent ae)
   {
      ChangeOwnerPanel.invokeApplyAndClose(head,false);
   }

   final ChangeOwnerPanel head;
}
