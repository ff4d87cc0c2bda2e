package seldanor;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Handles component resize events on the data panel.
 */
class DataPanelResizeAdapter extends ComponentAdapter
{
   /**
    * Creates a new instance of {@link DataPanelResizeAdapter}.
    * 
    * @param owner The owning panel.
    */
   DataPanelResizeAdapter(DataPanel owner)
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
