package seldanor;

import java.text.NumberFormat;

import org.jfree.chart.labels.StandardXYToolTipGenerator;
import org.jfree.data.xy.XYDataset;

class XYValueToolTipGenerator2 extends StandardXYToolTipGenerator {
	final boolean useLabel;
	final NumberFormat yFormat;
	final NumberFormat xFormat;
	final ChartFrame chart;

	XYValueToolTipGenerator2(ChartFrame paramChartFrame, boolean paramBoolean,
			NumberFormat paramNumberFormat1, NumberFormat paramNumberFormat2) {
		this.chart = paramChartFrame;
		this.useLabel = paramBoolean;
		this.yFormat = paramNumberFormat1;
		this.xFormat = paramNumberFormat2;
	}

	public String generateToolTip(XYDataset paramXYDataset, int paramInt1,
			int paramInt2) {
		StringBuilder localStringBuilder = new StringBuilder();
		localStringBuilder.append(this.useLabel ? AC[1] : AC[2]);
		double d = paramXYDataset.getYValue(paramInt1, paramInt2);
		localStringBuilder.append(this.yFormat.format(d));
		localStringBuilder.append(this.useLabel ? "" : "");
		localStringBuilder.append(AC[0]);
		localStringBuilder.append(this.xFormat
				.format(paramXYDataset.getXValue(paramInt1, paramInt2)));
		localStringBuilder.append("");
		return localStringBuilder.toString();
	}

	private static final String[] AC;

	// Decodes the XOR-masked string table.
	static {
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
