package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the owning handler.
 */
class UploadSubmitButtonListener implements ActionListener
{   
   // ----- init
   
   /**
    * Creates a new instance of {@link UploadSubmitButtonListener}.
    * 
    * @param owner The owning handler.
    */
   UploadSubmitButtonListener(ActionHandler7 owner)
   {
      this.owner = owner;
   }

   // ----- event handler

   /**
    * Raised when the action needs to be executed.
    * 
    * @param e The event arguments.
    */
   @Override
   public void actionPerformed(ActionEvent e)
   {
      ActionHandler7.handleAction(owner, e);
   }

   // ----- fields

   /**
    * The owning handler.
    */
   final ActionHandler7 owner;
}
