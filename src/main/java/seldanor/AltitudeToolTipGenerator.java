/*
 * Builds a chart tooltip from a data point. It joins a leading label, the y value, a unit label
 * picked by the metric flag and the x value. The three labels are built once, when the class
 * loads. The constructor fixes the two number formats and the unit choice for each instance.
 */
package seldanor;

import java.text.NumberFormat;

import org.jfree.chart.labels.StandardXYToolTipGenerator;
import org.jfree.data.xy.XYDataset;

class AltitudeToolTipGenerator extends StandardXYToolTipGenerator {
    final NumberFormat yFormat;
    final boolean metric;
    final NumberFormat xFormat;
    final JumpChartPanel owner;
    private static final String[] labels;

    // Decodes the XOR-obfuscated label strings.
    static {
        String[] strings = new String[3];
        String[] encoded = {"", "", ""};
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            int position = 0;
            while (position < chars.length) {
                int key;
                // The key cycles through five values by position, so position 7 takes 7 % 5 = 2,
                // which is key 69.
                switch (position % 5) {
                    case 0:
                        key = 25;
                        break;
                    case 1:
                        key = 125;
                        break;
                    case 2:
                        key = 69;
                        break;
                    case 3:
                        key = 19;
                        break;
                    default:
                        key = 55;
                        break;
                }
                chars[position] = (char) (chars[position] ^ key);
                position++;
            }
            strings[index] = new String(chars).intern();
        }
        labels = strings;
    }

    AltitudeToolTipGenerator(JumpChartPanel owner, NumberFormat yFormat, boolean metric, NumberFormat xFormat) {
        this.owner = owner;
        this.yFormat = yFormat;
        this.metric = metric;
        this.xFormat = xFormat;
    }

    public String generateToolTip(XYDataset dataset, int series, int item) {
        StringBuilder builder = new StringBuilder().append(labels[2]);
        String text = this.yFormat.format(dataset.getYValue(series, item));
        // With the flag at 0, the text is labels[2], y, the metric or other unit label, then x.
        // Otherwise text still holds y, giving labels[2], y, x with no unit label.
        if (Config.tooltipsDisabled == 0) {
            builder = builder.append(text);
            text = this.metric ? labels[0] : labels[1];
        }
        return builder.append(text).append(this.xFormat.format(dataset.getXValue(series, item))).append("").toString();
    }

}
