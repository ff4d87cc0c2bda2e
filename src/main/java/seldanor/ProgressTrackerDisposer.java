package seldanor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Disposes a ProgressTracker on any property change.
 * 
 */
class ProgressTrackerDisposer
implements PropertyChangeListener
{
   ProgressTrackerDisposer(ProgressTracker tracker)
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

   final ProgressTracker tracker;
}
