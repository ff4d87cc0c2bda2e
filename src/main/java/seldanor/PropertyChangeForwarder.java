package seldanor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PropertyChangeForwarder implements PropertyChangeListener {

   /**
    * 
    * @param parent The owning window.
    */
   PropertyChangeForwarder(MainWindow2 parent)
   {
      this.parent = parent;
      
      dispatcher = new CoalescingDispatcher(new  
             PropertyChangeActionListener(this));
   }

   /**
     * Passes property changes on to the dispatcher.
     * @param evt The event data on the property that changed.
     */
   @Override
   public void propertyChange(PropertyChangeEvent evt) {
      dispatcher.dispatch(evt);
   }
     
   /**
     * The owning window.
     */
   final MainWindow2 parent;

   /**
     * Processes the forwarded property changes.
     */
   CoalescingDispatcher dispatcher;
}
