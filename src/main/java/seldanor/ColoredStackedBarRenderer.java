package seldanor;

import java.awt.Color;
import java.awt.Paint;

import org.jfree.chart.ChartColor;
import org.jfree.chart.renderer.category.StackedBarRenderer3D;

/**
 * Subclass of StackedBarRenderer3D implementing getItemPaint(...)
 * so the bars of the first row are drawn in a darker shade.
 *
 */
class ColoredStackedBarRenderer extends StackedBarRenderer3D {
	final ChartDataStore store;
	Paint[] colors = ChartColor.createDefaultPaintArray();
	ColoredStackedBarRenderer(ChartDataStore store, double xOffset, double yOffset) {
		super(xOffset, yOffset);
		this.store = store;
	}
	@Override
	public Paint getItemPaint(int row, int column) {
		Paint paint = null;
		if(row == 0) {
			paint = ((Color)colors[column % colors.length]).darker();
		} else {
			paint = colors[column % colors.length];
		}
		return paint;
	}
}
