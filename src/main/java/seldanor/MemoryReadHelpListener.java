package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the owning dialog.
 */
class MemoryReadHelpListener implements ActionListener
{
   /**
    * Creates a new instance of {@link MemoryReadHelpListener}.
    * 
    * @param owner The owning dialog.
    */
   MemoryReadHelpListener(SettingsDialog4 owner)
   {
      this.owner = owner;
   }

   /**
    * Passes the action on to the owning dialog.
    * 
    * @param evt The event args.
    */
   @Override
   public void actionPerformed(ActionEvent evt)
   {
      SettingsDialog4.onHelpFor(owner, evt);
   }

   /**
    * The owning dialog.
    */
   final SettingsDialog4 owner;
}
