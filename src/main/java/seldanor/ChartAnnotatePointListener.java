package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class ChartAnnotatePointListener implements ActionListener
{
   ChartAnnotatePointListener(JumpChartPanel owner)
   {
      this.owner = owner;
   }

   /**
    * Shows a dialog that lets users annotate a (single) data point 
    * on the chart.
    * 
    * @param e Unused.
    */
   @Override
   public void actionPerformed(ActionEvent e)
   {
      // request text from user
      String text = JOptionPane.showInputDialog(owner, prompt, null);

      // user confirmed?
      if (text != null)
      {
         // yes, add to owner
         owner.jump.getProfile().addLabel(owner.cursorPoint.getX(), 
                                   UnitConversion.toInternalAltitude(AppUtils.isMetric(), 
                                   owner.cursorPoint.getY()), 
                                   text);

         // and mark the chart as changed
         owner.setModified(true);
      }
      else
      {
         // cancelled
         return;
      }

      LogbookModel.getInstance().refresh();
   }

   /**
    * Ref to the owning chart frame. 
    */
   final JumpChartPanel owner;
   private static final String prompt;

   static {
      prompt = decode("");
   }

   /**
    * Reverses the XOR scrambling of the string constant.
    */
   private static String decode(String text)
   {
      char[] chars = text.toCharArray();
      for (int i = 0; i < chars.length; i++)
      {
         int key;
         switch (i % 5)
         {
            case 0:
               key = 47;
               break;
            case 1:
               key = 40;
               break;
            case 2:
               key = 47;
               break;
            case 3:
               key = 27;
               break;
            default:
               key = 115;
               break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
   }

}
