package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Calls the ChangeOwnerPanel with a false flag when performed.
 * 
 */
class PrintRangeEscapeAction
extends AbstractAction
{
   PrintRangeEscapeAction(ChangeOwnerPanel owner)
   {
      this.owner = owner;
   }

   @Override
public void actionPerformed(ActionEvent e)
   {
      ChangeOwnerPanel.invokeApplyAndClose(owner,false);
   }

   final ChangeOwnerPanel owner;
}
