/*
 * A 3D bar renderer that colours bars by category column from JFreeChart's default paint array,
 * ignoring the series row. As a result, every bar in one column shares a paint.
 */
package seldanor;

import java.awt.Paint;

import org.jfree.chart.ChartColor;
import org.jfree.chart.renderer.category.BarRenderer3D;

class PaletteBarRenderer3D extends BarRenderer3D {
	final ChartDataStore owner;
	Paint[] paints = ChartColor.createDefaultPaintArray();

	PaletteBarRenderer3D(ChartDataStore owner, double xOffset, double yOffset) {
		super(xOffset, yOffset);
		this.owner = owner;
	}

    public Paint getItemPaint(int row, int column) {
        // With n paints, column n+2 uses paints[2].
        return paints[column % paints.length]; //cycle round to keep colours within index
    }	
}
