package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LogbookChartsLabelListener implements ActionListener
{
   // ----- init

   /**
    * Creates a new instance of {@link LogbookChartsLabelListener}.
    * 
    * @param owner The owning dialog.
    */
   LogbookChartsLabelListener(DialogController owner)
   {
      // initialize object
      this.owner = owner;
   }

   // ----- event handler

   /**
    * Invoked when an action occurs.
    * 
    * @param e The event arguments.
    */
   @Override
   public void actionPerformed(ActionEvent e)
   {
      owner.onLabelToggled(e);
   }

   // ----- fields

   /**
    * The owning dialog.
    */
   final DialogController owner;
}
