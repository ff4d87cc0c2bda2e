package seldanor;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Handles component resize events on the data panel.
 */
class ResizeAdapter6 extends ComponentAdapter
{
   /**
    * Creates a new instance of {@link ResizeAdapter6}.
    * 
    * @param owner The owning panel.
    */
   ResizeAdapter6(DataPanel owner)
   {
      this.owner = owner;
   }

   /**
    * Handles size changes on the panel.
    * 
    * @param evt The resize event info.
    */
   @Override
   public void componentResized(ComponentEvent evt)
   {
      DataPanel.handleResize(owner, evt);
   }

   /**
    * The owner of this listener.
    */
   final DataPanel owner;
}
