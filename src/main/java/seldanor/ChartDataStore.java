package seldanor;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.labels.StandardCategoryItemLabelGenerator;
import org.jfree.chart.labels.StandardCategoryToolTipGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer3D;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.general.DefaultPieDataset;

/**
 * The logbook counted by category for the logbook charts ({@link DialogController}): a 3D bar
 * chart of the number of jumps for each value of the category's column, stacked by the values of
 * a second category when one is chosen, and a 3D pie chart of the same counts. The category,
 * second category and labels start as saved in {@link Settings}.
 */
class ChartDataStore {

	/** Series name of the bars when there is no second category. */
	private static final String JUMPS = "Jumps";

	private String category = Settings.getCategory();
	private String secondaryCategory = Settings.getSecondaryCategory();
	private boolean labelsVisible = Settings.isLabelShown();

	private final DefaultCategoryDataset bars = new DefaultCategoryDataset();
	private final DefaultPieDataset slices = new DefaultPieDataset();
	private JFreeChart barChart;
	private JFreeChart pieChart;
	private PaletteBarRenderer3D barRenderer;
	private ColoredStackedBarRenderer stackedRenderer;
	/** The chart shown, whose counts {@link #refresh()} renews. */
	private JFreeChart shown;

	/** The bar chart (built on the first call). */
	JFreeChart getBarChart() {
		if (barChart == null) {
			barChart = ChartFactory.createBarChart3D(null, null, JUMPS, bars, PlotOrientation.VERTICAL, true, true, false);
			barRenderer = new PaletteBarRenderer3D(this, BarRenderer3D.DEFAULT_X_OFFSET, BarRenderer3D.DEFAULT_Y_OFFSET);
			stackedRenderer = new ColoredStackedBarRenderer(this, BarRenderer3D.DEFAULT_X_OFFSET, BarRenderer3D.DEFAULT_Y_OFFSET);
			for (CategoryItemRenderer renderer : new CategoryItemRenderer[] {barRenderer, stackedRenderer}) {
				renderer.setBaseToolTipGenerator(new StandardCategoryToolTipGenerator());
				renderer.setBaseItemLabelGenerator(new StandardCategoryItemLabelGenerator());
			}
			if (shown == null)
				shown = barChart;
			fillBars();
		}
		return barChart;
	}

	/** The pie chart (built on the first call); its plot is a {@link PiePlot}. */
	JFreeChart getPieChart() {
		if (pieChart == null) {
			pieChart = ChartFactory.createPieChart3D(null, slices, false, true, false);
			if (shown == null)
				shown = pieChart;
			fillSlices();
		}
		return pieChart;
	}

	/** The chart now shown: the one {@link #refresh()} renews. */
	void setShownChart(JFreeChart chart) {
		shown = chart;
	}

	void setCategory(String category) {
		this.category = category;
	}

	/** The column the bars are stacked by; a name that is not a column means none. */
	void setSecondaryCategory(String category) {
		this.secondaryCategory = category;
	}

	void setLabelsVisible(boolean visible) {
		this.labelsVisible = visible;
	}

	/** Whether the bars show their values. */
	boolean isLabelsVisible() {
		return labelsVisible;
	}

	/** Counts the logbook again for the chart shown. */
	void refresh() {
		if (shown != null && shown == pieChart)
			fillSlices();
		else if (barChart != null)
			fillBars();
	}

	private boolean isStacked() {
		return secondaryCategory != null && LogbookModel.getColumnIndex(secondaryCategory) != -1;
	}

	private void fillBars() {
		String[] columns = valuesOf(category);
		String[] rows = isStacked() ? valuesOf(secondaryCategory) : new String[] {JUMPS};
		bars.clear();
		for (String row : rows)
			for (String column : columns)
				bars.addValue(0, row, column);
		for (Jump jump : LogbookModel.getInstance().getJumps()) {
			String row = isStacked() ? jump.getFormatted(secondaryCategory).toString() : JUMPS;
			bars.incrementValue(1, row, jump.getFormatted(category).toString());
		}
		CategoryPlot plot = barChart.getCategoryPlot();
		plot.setRenderer(isStacked() ? stackedRenderer : barRenderer);
		plot.getRenderer().setBaseItemLabelsVisible(labelsVisible);
		plot.getDomainAxis().setLabel(category);
		barChart.getLegend().setVisible(isStacked());
	}

	private void fillSlices() {
		Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
		for (String value : valuesOf(category))
			counts.put(value, 0);
		for (Jump jump : LogbookModel.getInstance().getJumps()) {
			String value = jump.getFormatted(category).toString();
			counts.put(value, counts.get(value) + 1);
		}
		slices.clear();
		for (Map.Entry<String, Integer> count : counts.entrySet())
			slices.setValue(count.getKey(), count.getValue());
	}

	/** The values of a column as the table shows them, each once, sorted as in the navigation tree. */
	private static String[] valuesOf(String column) {
		LinkedHashSet<String> values = new LinkedHashSet<String>();
		for (Jump jump : LogbookModel.getInstance().getJumps())
			values.add(jump.getFormatted(column).toString());
		String[] sorted = values.toArray(new String[0]);
		Arrays.sort(sorted, String.CASE_INSENSITIVE_ORDER);
		return sorted;
	}
}
