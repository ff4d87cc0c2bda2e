/*
 * Requests a repaint of the BusyOverlay passed to the constructor whenever an action event is
 * delivered, one request per event.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Repaints a BusyOverlay on each action event.
 * 
 */
class RepaintListener
implements ActionListener
{
   RepaintListener(BusyOverlay component)
   {
      this.component = component;
   }

   @Override
public void actionPerformed(ActionEvent e)
   {
      component.repaint();
   }

   final BusyOverlay component;
}
