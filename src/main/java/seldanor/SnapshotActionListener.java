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
   SnapshotActionListener(ImageWindowPropertyListener owner)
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
      owner.owner.showImage(Config.getInstance().snapshot != null ?
                            Config.getInstance().snapshot.getImage() : null,
                            Config.getInstance().snapshot == null ? null :
                            ((Config.getInstance().snapshot.getPath() != null) && 
                             !Config.getInstance().snapshot.getPath().isEmpty() ? 
                               Config.getInstance().snapshot.getPath() : Settings.getOutputPath() + Config.getInstance().snapshot.getFileName()));
   }

   // ----- fields

   /**
    * The owning listener.
    */
   final ImageWindowPropertyListener owner;
}
