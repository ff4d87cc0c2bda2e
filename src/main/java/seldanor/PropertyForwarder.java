package seldanor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Disposes a ProgressTracker on any property change.
 * 
 */
class PropertyForwarder
implements PropertyChangeListener
{
   PropertyForwarder(ProgressTracker h)
   {
      target = h;
   }

   /**
    * Implements the target method of the listener interface.
    */
   @Override
public void propertyChange(PropertyChangeEvent e)
   {
      target .dispose();
   }

   final ProgressTracker target;
}
