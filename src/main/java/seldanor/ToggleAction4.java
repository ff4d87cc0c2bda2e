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
   ToggleAction4(ChangeOwnerPanel owner)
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
