package seldanor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Disposes a LogWriter on any property change.
 * 
 */
class PropertyForwarder
implements PropertyChangeListener
{
   PropertyForwarder(LogWriter tracker)
   {
      this.tracker = tracker;
   }

   /**
    * Implements the target method of the listener interface.
    */
   @Override
public void propertyChange(PropertyChangeEvent e)
   {
      tracker .dispose();
   }

   final LogWriter tracker;
}
