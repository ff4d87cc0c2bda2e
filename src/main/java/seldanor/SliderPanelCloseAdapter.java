package seldanor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SliderPanelCloseAdapter extends WindowAdapter
{
   // ----- init

   /**
    * Creates a new instance of {@link SliderPanelCloseAdapter}.
    * 
    * @param owner The listening panel.
    */
   SliderPanelCloseAdapter(SliderPanel owner)
   {
      // initialize object
      this.owner = owner;
   }

   // ----- event handlers

   /**
    * Forwards the window closing event to the owner.
    * 
    * @param evt The window event args.
    */
   @Override
   public void windowClosing(WindowEvent evt)
   {
      SliderPanel.handleWindowClosing(owner, evt);
   }

   // ----- fields

   /**
    * The listening panel.
    */
   final SliderPanel owner;
}
