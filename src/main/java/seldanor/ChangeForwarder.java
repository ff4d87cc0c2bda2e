/*
 * Relays each ChangeEvent it receives to MovieFrame.forwardTimeChanged, together with the frame
 * given at construction, so that frame handles the change.
 */
package seldanor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards change events to a MovieFrame.
 * 
 */
class ChangeForwarder
implements ChangeListener
{
   ChangeForwarder(MovieFrame owner)
   {
      this.owner = owner;
   }

   @Override
   public void stateChanged(ChangeEvent e)
   {
      MovieFrame.forwardTimeChanged(owner,e);
   }

   final MovieFrame owner;
}
