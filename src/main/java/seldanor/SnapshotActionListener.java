package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SnapshotActionListener implements ActionListener
{
   // ----- init

   /**
    * Creates a new instance of {@link SnapshotActionListener}.
    * 
    * @param owner The owning listener.
    */
   SnapshotActionListener(PropertyListener2 owner)
   {
      this.owner = owner;
   }

   // ----- event handlers

   /**
    * Raised when the action needs to be executed.
    * 
    * @param e Unused.
    */
   @Override
   public void actionPerformed(ActionEvent e)
   {
      // use the snapshot's own path if set, else the default path plus its file name
      owner.owner.showImage(AppContext.getInstance().snapshot != null ?
                            AppContext.getInstance().snapshot.getImage() : null,
                            AppContext.getInstance().snapshot == null ? null :
                            ((AppContext.getInstance().snapshot.getPath() != null) && 
                             !AppContext.getInstance().snapshot.getPath().isEmpty() ? 
                               AppContext.getInstance().snapshot.getPath() : Settings.getOutputPath() + AppContext.getInstance().snapshot.getFileName()));
   }

   // ----- fields

   /**
    * The owning listener.
    */
   final PropertyListener2 owner;
}
