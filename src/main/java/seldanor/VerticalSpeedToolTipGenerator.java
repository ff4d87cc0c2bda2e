/*
 * Builds the tooltip for one chart item as a single string: a lead string, the item's y value in
 * the value format, a string picked by the metric and hourly flags, then the item's x value in the
 * x format. Flags and formats are final, so other units need a new generator; the five strings
 * come from a static table filled once by decode.
 */
package seldanor;

import java.text.NumberFormat;

import org.jfree.chart.labels.StandardXYToolTipGenerator;
import org.jfree.data.xy.XYDataset;

class VerticalSpeedToolTipGenerator extends StandardXYToolTipGenerator 
{
   VerticalSpeedToolTipGenerator( JumpChartPanel parent, 
                          NumberFormat valueFormat, 
                          boolean metric, 
                          boolean hourly, 
                          NumberFormat xFormat )
   {
      super();
      
      this.parent = parent;

      this.metric = metric;

      this.hourly = hourly;

      this.valueFormat = valueFormat;

      this.xFormat = xFormat;
   }

   @Override
   public String generateToolTip(XYDataset dataset, int series, int item) 
   {
      String toolTip = strings[1] 
                     + valueFormat.format(dataset.getYValue(series, item));            

      // Flags to table index: metric and hourly give 0, metric only 3, hourly only 4, neither 2;
      // index 1 is always the lead.
      if (metric)
      {
         if (hourly)
         {
            toolTip += strings[0];
         }            
         else
         {
            toolTip += strings[3];
         }
      }
      else
      {
         if (hourly)
         {
            toolTip += strings[4];
         }
         else
         {
            toolTip += strings[2];
         }
      }

      toolTip += xFormat.format(dataset.getXValue(series, item)) + "";

      return toolTip;
   }
   
   final JumpChartPanel parent;
   final NumberFormat valueFormat;
   final boolean metric;
   final boolean hourly;
   final NumberFormat xFormat;
   private static final String[] strings;

   static {
      strings = new String[] {
         decode(""), decode(""), decode(""), decode(""), decode("")
      };
   }

   /**
    * Reverses the XOR scrambling of the string constants.
    */
   private static String decode(String text)
   {
      char[] chars = text.toCharArray();
      for (int i = 0; i < chars.length; i++)
      {
         int key;
         // The key depends only on the position modulo five, so characters 0, 5 and 10 share one
         // key, 1, 6 and 11 the next.
         switch (i % 5)
         {
            case 0:
               key = 117;
               break;
            case 1:
               key = 103;
               break;
            case 2:
               key = 110;
               break;
            case 3:
               key = 29;
               break;
            default:
               key = 7;
               break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
   }

}
