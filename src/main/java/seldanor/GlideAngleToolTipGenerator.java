/*
 * Builds the chart tool-tip text for one XY data item. It joins two label strings with the item's
 * y value and x value. Each number is formatted by the NumberFormat given for its axis at
 * construction.
 */
package seldanor;

import java.text.NumberFormat;

import org.jfree.chart.labels.StandardXYToolTipGenerator;
import org.jfree.data.xy.XYDataset;

/**
 * JFreeChart related enhancement. This class is used to generate formatted
 * tool tip labels.
 */
@SuppressWarnings("serial")
class GlideAngleToolTipGenerator extends StandardXYToolTipGenerator {

	final NumberFormat yFormat;
	final NumberFormat xFormat;
	final JumpChartPanel owner;

	
	/**
	 * Both labels are decoded once, when the class loads; s[1] leads the tool tip and s[0] sits
	 * between the y and x values.
	 */
	private final static String s[] = new String[]{decode(""),decode("")};

	/**
	 * Restores a string stored in encoded form.
	 */
	private static String decode(String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			// Each character is XORed with one of five keys chosen by its position modulo 5, so
			// the key pattern repeats every five characters and running the routine twice restores
			// the input.
			switch (i % 5) {
				case 0:
					key = 2;
					break;
				case 1:
					key = 21;
					break;
				case 2:
					key = 8;
					break;
				case 3:
					key = 57;
					break;
				default:
					key = 15;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
	GlideAngleToolTipGenerator(JumpChartPanel owner,NumberFormat yFormat,NumberFormat xFormat) {
		this.owner=owner;
		this.yFormat=yFormat;
		this.xFormat=xFormat;
	}

	/* (non-Javadoc)
	 * @see org.jfree.chart.labels.StandardXYToolTipGenerator#generateToolTip(org.jfree.data.xy.XYDataset, int, int)
	 */
	public String generateToolTip(XYDataset dataset,int series,int item)
	{
		// The order is first label, y value, second label, x value.
		return s[1]+yFormat.format(dataset.getYValue(series, item))+s[0]+xFormat.format(dataset.getXValue(series, item))+"";
	}
}
