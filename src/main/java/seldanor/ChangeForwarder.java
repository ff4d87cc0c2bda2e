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
   ChangeForwarder(MovieFrame h)
   {
      target = h;
   }

   @Override
   public void stateChanged(ChangeEvent e)
   {
      MovieFrame.forwardTimeChanged(target,e);
   }

   final MovieFrame target;
}
