/*
 * Builds the chart tool-tip text for one XY item: a leading label, the y value, one of four labels
 * picked by the metric and hourly flags, then the x value. Each number is formatted by the
 * NumberFormat given for its axis. The five labels come from a string table decoded once when the
 * class loads.
 */
package seldanor;

import java.text.NumberFormat;

import org.jfree.chart.labels.StandardXYToolTipGenerator;
import org.jfree.data.xy.XYDataset;

class HorizontalSpeedToolTipGenerator extends StandardXYToolTipGenerator {
	final JumpChartPanel owner;
	final NumberFormat     yFormat;
    final boolean          metric;
    final boolean          hourly;
    final NumberFormat     xFormat;

    HorizontalSpeedToolTipGenerator(JumpChartPanel owner, NumberFormat yFormat, boolean metric, 
    		boolean hourly, NumberFormat xFormat) {
    	this.owner = owner;
        this.yFormat = yFormat;
        this.metric = metric;
        this.hourly = hourly;
        this.xFormat = xFormat;
    }

    public String generateToolTip(XYDataset dataset, int series, int item) {
        // metric and hourly together pick strings[0], metric alone strings[2], hourly alone
        // strings[3], neither strings[1]; for example metric=false, hourly=true gives strings[3].
        return (new StringBuilder()).append(strings[4]).append(yFormat.format(dataset.getYValue(series, item))).append(metric ? hourly ? strings[0] : strings[2] : hourly ? strings[3] : strings[1]).append(xFormat.format(dataset.getXValue(series, item))).append("").toString();
    }
    private static final String[] strings;
    // Decodes the string table.
    static
    {
        // i is the slot filled next and j the step of the fill sequence, starting at -1; target
        // always refers back to table.
        String table[] = new String[5];
        String target[] = table;
        int i = 0;
        String s = "";
        int j = -1;
nextString:
        do
        {
            int k = j;
            char chars[] = s.toCharArray();
            int l = chars.length;
            int i1 = 0;
            // The inner loops XOR each character once, in order, with a key picked by its position
            // modulo 5; skip alternates between decoding one character and testing for the end.
            boolean skip = l != 1;
            do
            {
                if(!skip)
                {
                    char source[] = chars;
                    int length = l;
                    int index = i1;
                    do
                    {
                        char c = source[index];
                        char key;
                        switch(i1 % 5)
                        {
                        default:
                            key = '=';
                            break;

                        case 0:
                            key = '2';
                            break;

                        case 1:
                            key = '\r';
                            break;

                        case 2:
                            key = 'w';
                            break;

                        case 3:
                            key = ' ';
                            break;
                        }
                        chars[i1] = (char)(c ^ key);
                        i1++;
                        // length is at least 1 whenever this is reached, so each entry into the
                        // loop decodes exactly one character.
                        if(length != 0)
                            break;
                        source = chars;
                        index = i1;
                    } while(true);
                    skip = true;
                    continue;
                }
                if(l <= i1)
                    break;
                skip = false;
            } while(true);
            s = (new String(chars)).intern();
            // k is the step from before this pass: -1 fills slot 0, 0 fills slot 1, and so on up
            // to 3, which fills slot 4 and ends the outer loop.
            switch(k)
            {
            case 0:
                target[i] = s;
                target = table;
                i = 2;
                s = "";
                j = 1;
                continue nextString;

            case 1:
                target[i] = s;
                target = table;
                i = 3;
                s = "";
                j = 2;
                continue nextString;

            case 2:
                target[i] = s;
                target = table;
                i = 4;
                s = "";
                j = 3;
                continue nextString;

            case 3:
                target[i] = s;
                break;

            default:
                target[i] = s;
                target = table;
                i = 1;
                s = "";
                j = 0;
                continue nextString;
            }
            break;
        } while(true);
        strings = table;
    }
}
