/*
 * Tests the jump window and its chart against jump 7 of the shared fixtures, in a logbook set up
 * once per class in a temporary folder. Each test starts with a logbook holding only that jump,
 * and selected row 0. Each test ends by closing the window if one is open. Some tests open the
 * window and send the selection through the property registry. Others paint a chart panel into an
 * off-screen image so that clicks, zooming and tooltips have a data area. The last test checks
 * that the coalescing dispatcher runs its listener once for a burst of events.
 */
package seldanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.util.prefs.Preferences;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.jfree.chart.labels.XYToolTipGenerator;
import org.jfree.data.xy.XYSeries;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The jump window and its chart. The words of the tooltips and of the tools' dialogs are hidden
 * strings (blank), so a tooltip holds only its numbers.
 */
public class ChartWindowTest {

	/**
	 * Runs once for the class, so the tests read and write their own logbook file rather than the
	 * user's.
	 */
	@BeforeClass
	public static void useTemporaryDataFolder() throws Exception {
		Fixtures.useTemporaryLogbook("chartwindow");
	}

	/**
	 * Made fresh by each test's setup; tests change its profile in place through the chart's
	 * tools.
	 */
	private Jump jump;

	/** Jump 7: altitude 4000 m at the exit (t = 0) falling 50 m/s, points from t = -2 to 20 s. */
	@Before
	public void logbookWithOneJump() {
		// Resets the logbook's jumps before jump 7 is added, so that the selected row 0 refers to
		// it.
		LogbookModel.getInstance().setJumps(null);
		jump = Fixtures.fallingJump(7);
		jump.setFreeFallTime(15);
		// The selected rows are a static field, so each test sets them again instead of relying on
		// an earlier test.
		JumpSelectionController.selectedRows = new int[] { 0 };
	}

	@After
	public void closeWindow() throws Exception {
		// The window is Swing, so it is closed on the event thread; the null check covers tests
		// that never opened it.
		SwingUtilities.invokeAndWait(() -> {
			if (Config.getInstance() != null)
				Config.getInstance().close();
		});
	}

	/**
	 * Two empty tasks in turn: the first waits out the events already queued, the second any
	 * events those queued, such as a chart update posted by a selection change.
	 */
	private static void flushEvents() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
		});
		SwingUtilities.invokeAndWait(() -> {
		});
	}

	/** A chart drawn at 600 x 400, so that it knows where its data area is. */
	private static JumpChartPanel drawnChart(Jump jump) {
		JumpChartPanel chart = new JumpChartPanel();
		chart.accept(jump);
		chart.setSize(600, 400);
		// Painting into a 600 x 400 image lays out the plot, which gives the chart the screen data
		// area and rendering info that the click and zoom tests use.
		chart.paint(new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB).createGraphics());
		return chart;
	}

	@Test
	public void selectedJumpIsShownWithItsAltitudeAndSpeed() throws Exception {
		Config[] window = new Config[1];
		// The window comes back through a one-element array, as the lambda cannot assign a local
		// variable.
		SwingUtilities.invokeAndWait(() -> window[0] = Config.open());
		PropertyChangeRegistry.getInstance().firePropertyChange(this, SelectionUpdateTask.SELECTED_JUMP, jump);
		flushEvents();

		assertSame(jump, window[0].flight);
		JumpChartPanel chart = window[0].chart;
		assertSame(jump, chart.jump);
		boolean metric = AppUtils.isMetric();
		XYSeries altitude = chart.altitudes.getSeries(0);
		// 23 points, one a second from t = -2 to 20: the first is 4000 - 50 * -2 = 4100 m and the
		// last is 4000 - 50 * 20 = 3000 m, each in the display unit.
		assertEquals(23, altitude.getItemCount());
		assertEquals(-2.0, altitude.getX(0).doubleValue(), 1e-9);
		assertEquals(UnitConversion.convertAltitude(metric, 4100), altitude.getY(0).doubleValue(), 1e-9);
		assertEquals(UnitConversion.convertAltitude(metric, 3000), altitude.getY(22).doubleValue(), 1e-9);

		// The raw and corrected view fills the values dataset; the fall is linear, so its first
		// series is 50 m/s at every point, in the display unit.
		window[0].viewBox.setSelectedIndex(JumpChartPanel.RAW_AND_CORRECTED);
		XYSeries raw = chart.values.getSeries(0);
		assertEquals(23, raw.getItemCount());
		for (int i = 0; i < raw.getItemCount(); i++)
			assertEquals(UnitConversion.convertRate(AppUtils.isHourlySpeed(), metric, 50.0), raw.getY(i).doubleValue(), 1e-9);
	}

	@Test
	public void tooltipShowsTheAltitudeAndTimeOfItsPoint() {
		JumpChartPanel chart = drawnChart(jump);
		XYToolTipGenerator generator = chart.plot.getRenderer(0).getToolTipGenerator(0, 5);
		// point 5: t = 3 s at 3850 m; the tooltip's words are blank hidden strings
		assertEquals(JumpChartPanel.format(0).format(UnitConversion.convertAltitude(AppUtils.isMetric(), 3850))
				+ JumpChartPanel.format(1).format(3.0), generator.generateToolTip(chart.altitudes, 0, 5));
	}

	@Test
	public void clickPlacesTheCursorAndTheToolsWorkThere() {
		JumpChartPanel chart = drawnChart(jump);
		Rectangle2D area = chart.getScreenDataArea();
		// Clicks at the center of the data area; the expected cursor maps the same pixel back
		// through the axes, so the check holds for any axis range.
		Point p = new Point((int) area.getCenterX(), (int) area.getCenterY());
		chart.dispatchEvent(new MouseEvent(chart, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
				InputEvent.BUTTON1_DOWN_MASK, p.x, p.y, 1, false, MouseEvent.BUTTON1));
		double time = chart.plot.getDomainAxis().java2DToValue(p.x, area, chart.plot.getDomainAxisEdge());
		assertEquals(time, chart.cursorPoint.getX(), 1e-9);
		assertEquals(chart.plot.getRangeAxis().java2DToValue(p.y, area, chart.plot.getRangeAxisEdge()),
				chart.cursorPoint.getY(), 1e-9);
		assertTrue(JumpChartPanel.isClickHandled(chart));

		// set the exit at the cursor: the times move by the cursor's time
		Fixtures.tool(chart, "Set the exit here").doClick();
		assertEquals(-2.0 - time, jump.getProfile().getPoint(0).t, 1e-9);
		// cut off before the cursor, which is now at the old time: the first point left is the exit
		chart.placeCursor(0.0, 0.0);
		Fixtures.tool(chart, "Cut off before the cursor").doClick();
		// After the cut, no point before t = 0 is left, and the chart's series is rebuilt with the
		// profile's new point count.
		assertTrue(jump.getProfile().getPoint(0).t >= 0.0);
		assertEquals(jump.getProfile().getSize(), chart.altitudes.getSeries(0).getItemCount());
	}

	@Test
	public void zoomPanelFollowsTheChartAndMovesIt() {
		JumpChartPanel chart = drawnChart(jump);
		// The slider panel works on the chart it is given; it is closed in finally, and the last
		// assert checks that closing it cleared the chart's zoom handler.
		SliderPanel zoom = new SliderPanel(chart);
		try {
			// A zoom factor of 0.5 around the middle of the 600 x 400 image halves the shown time
			// span.
			chart.plot.zoomDomainAxes(0.5, chart.getChartRenderingInfo().getPlotInfo(), new Point(300, 200));
			double shown = chart.plot.getDomainAxis().getRange().getLength();
			// The span slider is the shown length over the whole 22 s of data, in STEPS steps:
			// about half of STEPS after this zoom.
			assertEquals(Math.round(shown / 22.0 * SliderPanel.STEPS), zoom.timeSpan.getValue());

			zoom.timeStart.setValue(0);
			zoom.timeSpan.setValue(SliderPanel.STEPS / 2);
			// A start of 0 puts the lower bound at the first time, -2 s; half the steps shows 11
			// of the 22 s, so the upper bound is -2 + 11 = 9 s.
			assertEquals(-2.0, chart.plot.getDomainAxis().getLowerBound(), 1e-9);
			assertEquals(9.0, chart.plot.getDomainAxis().getUpperBound(), 1e-9);
		} finally {
			zoom.close();
		}
		assertEquals(null, chart.zoomHandler);
	}

	@Test
	public void anAnnotationStaysInEditWhenTheListHandsTheFocusToItsEditor() {
		// A label at t = 3 s and 3800 gives the annotation table one row to edit.
		jump.getProfile().addLabel(3.0, 3800.0, "Turn");
		JumpChartPanel chart = new JumpChartPanel();
		DataPanel panel = new DataPanel(chart);
		chart.accept(jump);
		assertTrue(panel.annotationTable.editCellAt(0, 0));
		// A focus loss whose opposite component is the table's own editor, as when the table hands
		// focus to the editor it has just started.
		panel.onFieldFocusLost(new FocusEvent(panel.annotationTable, FocusEvent.FOCUS_LOST, false,
				panel.annotationTable.getEditorComponent()));
		assertTrue(panel.annotationTable.isEditing());
	}

	@Test
	public void chartPickingAValueKeepsItsJumpAndApplyStoresTheAltitude() throws Exception {
		JumpChartPanel chart = drawnChart(jump);
		// The frame disposes on close, so isDisplayable shows whether the apply action closed it.
		JFrame frame = new JFrame();
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.add(chart);
		frame.pack();
		Preferences store = Preferences.userRoot().node("seldanor-test").node("chartwindow");
		// A value target makes the chart pick a value for the key pick, in a preferences node of
		// the test's own.
		chart.configHolder = new JumpChartPanel.ValueTarget(store, "pick");

		Jump other = Fixtures.fallingJump(8);
		// Another jump's selection goes straight to the chart's listener; while it is picking, the
		// chart keeps jump 7.
		new PropertyListener(chart).propertyChange(
				new PropertyChangeEvent(this, SelectionUpdateTask.SELECTED_JUMP, null, other));
		flushEvents();
		assertSame(jump, chart.jump);

		// Cursor at 4 s and 1500 in display units; apply stores that altitude in the internal
		// unit, as text.
		chart.placeCursor(4.0, 1500.0);
		new ApplyAction(chart).actionPerformed(null);
		assertEquals(String.valueOf(UnitConversion.toInternalAltitude(AppUtils.isMetric(), 1500.0)), store.get("pick", null));
		assertFalse(frame.isDisplayable());
		// Removes the test's node so nothing stays in the user's preferences.
		store.removeNode();
	}

	@Test
	public void controllerRunsItsListenerOnceForTheLastOfQueuedEvents() throws Exception {
		int[] runs = new int[1];
		CoalescingDispatcher[] controller = new CoalescingDispatcher[1];
		Object[] seen = new Object[1];
		controller[0] = new CoalescingDispatcher(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				runs[0]++;
				// The listener reads the event from the dispatcher, not from its argument, so the
				// dispatcher has to hold the latest event.
				seen[0] = controller[0].getEvent().getNewValue();
			}
		});
		// Both events go in within one event-thread task, so the second arrives before the
		// listener can run; after the flush, one run saw the value 2.
		SwingUtilities.invokeAndWait(() -> {
			controller[0].dispatch(new PropertyChangeEvent(this, "p", null, 1));
			controller[0].dispatch(new PropertyChangeEvent(this, "p", null, 2));
		});
		flushEvents();
		assertEquals(1, runs[0]);
		assertEquals(2, seen[0]);
	}
}
