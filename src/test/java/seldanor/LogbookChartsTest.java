/*
 * Checks the counts in the bar and pie charts that ChartDataStore builds from the logbook. Three
 * jumps are set up once for the class: two at Field and one at Lake, two from a Cessna and one
 * from an Otter. Each test creates its own store, chooses the categories and reads the datasets
 * back from the charts it gets. One test also checks which renderer the bar chart uses with and
 * without a second category.
 */
package seldanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.general.PieDataset;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Logbook charts. DialogController stops while it builds its side panel at DialogController.java:166
 * (BorderLayout constraint strings[7] = ""; the same for :95, 96, 101/103, 167, 228, 230, 236, 282,
 * 302), so the counts are checked on the ChartDataStore the dialog creates and drives.
 */
public class LogbookChartsTest {

    @BeforeClass
    public static void logbookOfThreeJumps() throws Exception {
        Fixtures.useTemporaryLogbook("charts");
        // Emptying the model first means only the three jumps below are counted.
        LogbookModel.getInstance().setJumps(null);
        jump(1, "Field", "Cessna");
        jump(2, "Lake", "Cessna");
        jump(3, "Field", "Otter");
    }

    private static void jump(int number, String place, String aircraft) {
        Jump jump = new Jump(number);
        jump.setPlace(place);
        jump.setAircraft(aircraft);
        LogbookModel.getInstance().addItem(jump);
    }

    @Test
    public void barsCountTheJumpsByCategoryStackedBySecondCategory() {
        ChartDataStore store = new ChartDataStore();
        store.setCategory("Place");
        store.setSecondaryCategory("Aircraft");
        // With both categories set, the dataset has one row per aircraft and one column per place,
        // each cell counting the jumps with that pair.
        CategoryPlot plot = store.getBarChart().getCategoryPlot();
        CategoryDataset bars = plot.getDataset();
        assertEquals(Arrays.asList("Cessna", "Otter"), bars.getRowKeys());
        assertEquals(Arrays.asList("Field", "Lake"), bars.getColumnKeys());
        assertEquals(1, bars.getValue("Cessna", "Field").intValue());
        assertEquals(1, bars.getValue("Cessna", "Lake").intValue());
        assertEquals(1, bars.getValue("Otter", "Field").intValue());
        // Otter never flew at Lake, yet that cell exists and holds 0, so every row has a value for
        // every column.
        assertEquals(0, bars.getValue("Otter", "Lake").intValue());
        assertTrue(plot.getRenderer() instanceof ColoredStackedBarRenderer);

        // An empty second category turns stacking off: after refresh the same dataset object holds
        // a single row of jumps per place, 2 for Field and 1 for Lake, and the plot gets a
        // different renderer.
        store.setSecondaryCategory("");
        store.refresh();
        assertEquals(1, bars.getRowCount());
        assertEquals(2, bars.getValue(0, 0).intValue());
        assertEquals(1, bars.getValue(0, 1).intValue());
        assertTrue(plot.getRenderer() instanceof PaletteBarRenderer3D);
    }

    @Test
    public void pieCountsTheJumpsByCategoryWhenShown() {
        ChartDataStore store = new ChartDataStore();
        store.setCategory("Place");
        JFreeChart pie = store.getPieChart();
        PieDataset slices = ((PiePlot) pie.getPlot()).getDataset();
        assertEquals(2, slices.getValue("Field").intValue());
        assertEquals(1, slices.getValue("Lake").intValue());

        // With the pie set as the shown chart, refresh rebuilds its existing dataset for the new
        // category, so slices now holds aircraft counts.
        store.setShownChart(pie);
        store.setCategory("Aircraft");
        store.refresh();
        assertEquals(Arrays.asList("Cessna", "Otter"), slices.getKeys());
        assertEquals(2, slices.getValue("Cessna").intValue());
    }
}
