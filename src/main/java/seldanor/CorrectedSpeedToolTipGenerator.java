/*
 * Builds JFreeChart tool tips for XY chart items. Each tip joins a label, the item's y value and a
 * unit label, then another label and the item's x value formatted with xFormat. The hourly flag
 * picks yFormat or altYFormat for the y value. The hourly and metric flags together pick the unit
 * label. The label texts are unmasked once, into the static table, when the class loads.
 */
package seldanor;

import java.text.NumberFormat;

import org.jfree.chart.labels.StandardXYToolTipGenerator;
import org.jfree.data.xy.XYDataset;

class CorrectedSpeedToolTipGenerator extends StandardXYToolTipGenerator {
	final boolean hourly;

	final NumberFormat yFormat;

	final boolean metric;

	final NumberFormat altYFormat;

	final NumberFormat xFormat;

	final JumpChartPanel owner;

	private static final String[] labels = new String[] { CorrectedSpeedToolTipGenerator.decode(""), CorrectedSpeedToolTipGenerator.decode(""), CorrectedSpeedToolTipGenerator.decode(""), CorrectedSpeedToolTipGenerator.decode(""), CorrectedSpeedToolTipGenerator.decode("") };

	CorrectedSpeedToolTipGenerator(JumpChartPanel owner, boolean hourly, NumberFormat yFormat, boolean metric,
			NumberFormat altYFormat, NumberFormat xFormat) {
		super();
		this.owner = owner;
		this.hourly = hourly;
		this.yFormat = yFormat;
		this.metric = metric;
		this.altYFormat = altYFormat;
		this.xFormat = xFormat;
	}

	/**
	 * For hourly speeds, labels[0] follows the value only when metric is false. Otherwise
	 * labels[4] follows it when metric is true and labels[2] when it is false.
	 */
	public String generateToolTip(XYDataset dataset, int series, int item) {
		return CorrectedSpeedToolTipGenerator.labels[1]
				+ (this.hourly ? new StringBuilder().append(this.yFormat.format(dataset.getYValue(series, item)))
						.append(this.metric ? "" : CorrectedSpeedToolTipGenerator.labels[0]).toString()
						: (new StringBuilder())
								.append(this.altYFormat.format(dataset.getYValue(series, item)))
								.append(
										this.metric ? CorrectedSpeedToolTipGenerator.labels[4] : CorrectedSpeedToolTipGenerator.labels[2]).toString())
				+ CorrectedSpeedToolTipGenerator.labels[3] + this.xFormat.format(dataset.getXValue(series, item)) + "";
	}

	// Decodes a masked string constant by XOR with a repeating five-value mask.
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			// The mask cycles with the character position, so position 7 uses the value for 7 % 5
			// = 2.
			switch (i % 5) {
				case 0:
					mask = 126;
					break;
				case 1:
					mask = 5;
					break;
				case 2:
					mask = 31;
					break;
				case 3:
					mask = 64;
					break;
				default:
					mask = 99;
					break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		// Interning returns the pooled instance, so equal decoded labels share one String object.
		return new String(chars).intern();
	}
}
