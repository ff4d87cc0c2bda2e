/*
 * Used for the page combo box; the same dispatchAction entry point also receives the section, type
 * and value combos' events, so the event is passed on whole.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to a ColumnSettingsDialog.
 * 
 */
class ColumnSettingsPageComboListener
implements ActionListener
{
   ColumnSettingsPageComboListener(ColumnSettingsDialog dialog)
   {
      target = dialog;
   }

   @Override
public void actionPerformed(ActionEvent e)
   {
      ColumnSettingsDialog.dispatchAction(target,e);
   }

   final ColumnSettingsDialog target;
}
