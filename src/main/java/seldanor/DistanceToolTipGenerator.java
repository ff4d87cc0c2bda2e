/*
 * Builds the chart tool tip for a data point from entries of a masked label table and the two
 * formatted values: a unit-dependent label, the Y value, a second label, then the X value.
 */
package seldanor;

import java.text.NumberFormat;

import org.jfree.chart.labels.StandardXYToolTipGenerator;
import org.jfree.data.xy.XYDataset;

class DistanceToolTipGenerator extends StandardXYToolTipGenerator {
	final boolean metric;
	final NumberFormat yFormat;
	final NumberFormat xFormat;
	final JumpChartPanel chart;

	DistanceToolTipGenerator(JumpChartPanel chart, boolean metric,
			NumberFormat yFormat, NumberFormat xFormat) {
		this.chart = chart;
		this.metric = metric;
		this.yFormat = yFormat;
		this.xFormat = xFormat;
	}

	public String generateToolTip(XYDataset dataset, int series,
			int item) {
		StringBuilder builder = new StringBuilder();
		// The metric flag picks which of two table entries leads the text.
		builder.append(this.metric ? AC[1] : AC[2]);
		builder.append(this.yFormat.format(dataset.getYValue(series, item)));
		builder.append(this.metric ? "" : "");
		builder.append(AC[0]);
		// The X value is formatted with its own NumberFormat, separately from the Y value.
		builder.append(this.xFormat
				.format(dataset.getXValue(series, item)));
		builder.append("");
		return builder.toString();
	}

	private static final String[] AC;

	// Decodes the XOR-masked string table.
	static {
		// Each entry is XORed character by character with the five-value key, reused in turn
		// (character j takes key[j % 5]), then interned and kept in AC for generateToolTip.
		String[] arrayOfString = { "", "", "" };
		char[] key = { 119, 100, 30, 125, 75 };
		for (int i = 0; i < arrayOfString.length; i++) {
			char[] arrayOfChar = arrayOfString[i].toCharArray();
			for (int j = 0; j < arrayOfChar.length; j++) {
				arrayOfChar[j] = (char) (arrayOfChar[j] ^ key[j % 5]);
			}
			arrayOfString[i] = new String(arrayOfChar).intern();
		}
		AC = arrayOfString;
	}
}
