package seldanor;

import java.awt.geom.Point2D;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.xy.XYDataset;

/**
 * Custom plot, which forwards zoom events to the owning chart.
 */
class ChartPlot extends XYPlot {
	final JumpChartPanel chart;
	
	/**
	 * Constructs a plot for the specified chart.
	 * 
	 * @param chart
	 * @param dataset
	 * @param domainAxis
	 * @param rangeAxis
	 * @param renderer
	 */
	ChartPlot(JumpChartPanel chart, XYDataset dataset, ValueAxis domainAxis,
			final ValueAxis rangeAxis, XYItemRenderer renderer) {
		super(dataset, domainAxis, rangeAxis, renderer);
		this.chart = chart;
	}
	
    /**
     * Zoom in on the domain axis.
     *
     * @param factor  the zoom factor.
     * @param info  the chart rendering info (<code>null</code> permitted).
     * @param source  the source point (in Java2D space) for the zoom
     *                (<code>null</code> permitted).
     */
	public void zoomDomainAxes(double factor, PlotRenderingInfo info, Point2D source) {
		super.zoomDomainAxes(factor, info, source);
		if (chart.zoomHandler != null)
			chart.updateZoom(true);
	}

    /**
     * Zooms in on the domain axes.
     *
     * @param lowerPercent  the new lower bound as a percentage of the current
     *                      range (in the range 0.0 to 1.0).
     * @param upperPercent  the new upper bound as a percentage of the current
     *                      range (in the range 0.0 to 1.0).
     * @param info  the chart rendering info (<code>null</code> permitted).
     * @param source  the source point (<code>null</code> permitted).
     */
	public void zoomDomainAxes(double lowerPercent, double upperPercent, PlotRenderingInfo info, Point2D source) {
		super.zoomDomainAxes(lowerPercent, upperPercent, info, source);
		if (chart.zoomHandler != null)
			chart.updateZoom(true);
	}

    /**
     * Zooms in on the range axes.  The new lower bound is calculated by
     * multiplying the existing lower bound by the zoom factor, and similarly
     * for the upper bound.
     *
     * @param factor  the zoom factor.
     * @param info  the plot rendering info (<code>null</code> permitted).
     * @param source  the zoom source (<code>null</code> permitted).  
     *
     */
	public void zoomRangeAxes(double factor, PlotRenderingInfo info, Point2D source) {
		super.zoomRangeAxes(factor, info, source);
		if (chart.zoomHandler != null)
			chart.updateZoom(true);
	}
	
    /**
     * Zooms in on the range axes.
     *
     * @param lowerPercent  the new lower bound as a percentage of the current
     *                      range (in the range 0.0 to 1.0).
     * @param upperPercent  the new upper bound as a percentage of the current
     *                      range (in the range 0.0 to 1.0).
     * @param info  the plot rendering info (<code>null</code> permitted).
     * @param source  the source point (<code>null</code> permitted).
     */
	public void zoomRangeAxes(double lowerPercent, double upperPercent, PlotRenderingInfo info, Point2D source) {
		super.zoomRangeAxes(lowerPercent, upperPercent, info, source);
		if (chart.zoomHandler != null)
			chart.updateZoom(true);
	}	
}
