package seldanor;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ToolTipManager;

class TooltipHoverAdapter extends MouseAdapter
{
   // ----- init

   /**
    * Creates a new instance of {@link TooltipHoverAdapter}.
    * 
    * @param owner The owning dialog.
    * @param initialDelay The initial delay value to return to.
    * @param reshowDelay The reshow delay value to return to.
    * @param dismissDelay The dismiss delay value to return to.
    */
   TooltipHoverAdapter(DialogController owner, int initialDelay, int reshowDelay, int dismissDelay)
   {
      // initialize object
      this.owner = owner;
      this.initialDelay = initialDelay;
      this.reshowDelay = reshowDelay;
      this.dismissDelay = dismissDelay;
   }

   // ----- event handlers

   /**
    * Mouse has entered the component bounds.
    * 
    * @param evt The mouse event.
    */
   @Override
   public void mouseEntered(MouseEvent evt)
   {
      // show tooltips immediately and keep them up
      owner.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
      ToolTipManager.sharedInstance().setInitialDelay(0);
      ToolTipManager.sharedInstance().setReshowDelay(0);
      ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);
   }

   /**
    * Mouse has left the component bounds.
    * 
    * @param evt The mouse event.
    */
   @Override
   public void mouseExited(MouseEvent evt)
   {
      // restore the original tooltip timings
      ToolTipManager.sharedInstance().setInitialDelay(initialDelay);
      ToolTipManager.sharedInstance().setReshowDelay(reshowDelay);
      ToolTipManager.sharedInstance().setDismissDelay(dismissDelay);
      owner.setCursor(null);
   }

   // ----- fields

   /**
    * The original initial delay value to return to.
    */
   final int initialDelay;

   /**
    * The original reshow delay value to return to.
    */
   final int reshowDelay;

   /**
    * The original dismiss delay value to return to.
    */
   final int dismissDelay;

   /**
    * The owning dialog.
    */
   final DialogController owner;
}
