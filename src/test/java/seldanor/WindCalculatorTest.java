package seldanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import sun.reflect.ReflectionFactory;

/**
 * The wind calculator: three altitude bands of a track give the wind as the centre of the circle
 * through the ground speed vectors flown in them.
 */
public class WindCalculatorTest {

	/** Earth radius in metres of GeoPoint's distances. */
	private static final double RADIUS = 6875.493541569879 / 2 * 1852;
	private static final double AIRSPEED = 15, WIND_FROM = 60, WIND_SPEED = 8;

	@BeforeClass
	public static void useTemporaryDataFolder() throws Exception {
		Fixtures.useTemporaryLogbook("windcalculator");
	}

	@After
	public void closeWindow() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			if (Config.getInstance() != null)
				Config.getInstance().close();
		});
	}

	/**
	 * A track sampled each second for 60 s, falling 50 units (m or ft, as shown) a second from 4200,
	 * flown at 15 m/s in a wind from 60 degrees at 8 m/s: heading 0, 120 and 240 degrees from the
	 * given times on, 180 degrees outside the legs.
	 */
	private static SplineTrack track(double[] legs) {
		SplineTrack track = new SplineTrack();
		double la = 46.0, lo = 7.0;
		double windEast = WIND_SPEED * Math.sin(Math.toRadians(WIND_FROM + 180));
		double windNorth = WIND_SPEED * Math.cos(Math.toRadians(WIND_FROM + 180));
		for (int t = 0; t <= 60; t++) {
			Waypoint point = Waypoint.createTimed(PointType.WPT.name(), la, lo,
					AxisScale.toInternalAltitude(AppUtils.isMetric(), 4200 - 50 * t), new Date(t * 1000L));
			point.t = (double) t;
			track.getPendingPoints().add(point);
			double heading = 180;
			for (int leg = 0; leg < 3; leg++)
				if (t >= legs[2 * leg] && t < legs[2 * leg + 1])
					heading = 120 * leg;
			double east = AIRSPEED * Math.sin(Math.toRadians(heading)) + windEast;
			double north = AIRSPEED * Math.cos(Math.toRadians(heading)) + windNorth;
			lo += Math.toDegrees(east / (RADIUS * Math.cos(Math.toRadians(la))));
			la += Math.toDegrees(north / RADIUS);
		}
		return track;
	}

	/** The jump window showing a jump with the track. */
	private static Config windowWith(SplineTrack track) throws Exception {
		TableModels.getInstance().setJumps(null);
		Jump jump = new Jump(1);
		jump.setDate(new Date());
		jump.setProfile(track);
		TableModels.getInstance().addItem(jump);
		ScheduleSelectionController.selectedItems = new Jump[] { jump };
		Config[] window = new Config[1];
		SwingUtilities.invokeAndWait(() -> window[0] = Config.open());
		return window[0];
	}

	private static void set(Object owner, Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(owner, value);
	}

	private static JSpinner spinner(int value) {
		return new JSpinner(new SpinnerNumberModel(value, 0, 99999, 1));
	}

	/**
	 * The wind calculator of the window with its bands (top and bottom of each, as shown). Its
	 * constructor stops at hidden strings: DataTablePanel.java:86 puts the table's scroll pane in a
	 * BorderLayout under STRINGS[4] (""), which throws, and so would DialogHelper.java:125 (strings[6]).
	 * So the dialog is made without its constructor, given the table DataTablePanel builds up to line
	 * 86, the jump window and the band spinners.
	 */
	private static DialogHelper calculator(Config window, int... bands) throws Exception {
		ReflectionFactory factory = ReflectionFactory.getReflectionFactory();
		DataTablePanel panel = (DataTablePanel) factory
				.newConstructorForSerialization(DataTablePanel.class, JPanel.class.getConstructor()).newInstance();
		Method init = DataTablePanel.class.getDeclaredMethod("initComponents");
		init.setAccessible(true);
		try {
			init.invoke(panel);
			fail("DataTablePanel.java:86 no longer stops");
		} catch (InvocationTargetException stop) {
			assertTrue(stop.getCause() instanceof IllegalArgumentException);
		}
		DialogHelper dialog = (DialogHelper) factory
				.newConstructorForSerialization(DialogHelper.class, JFrame.class.getConstructor()).newInstance();
		set(dialog, DialogHelper.class, "dataPanel", panel);
		set(null, DialogHelper.class, "context", window);
		dialog.firstMinSpinner = spinner(bands[0]);
		dialog.firstMaxSpinner = spinner(bands[1]);
		dialog.secondMinSpinner = spinner(bands[2]);
		dialog.secondMaxSpinner = spinner(bands[3]);
		dialog.thirdMinSpinner = spinner(bands[4]);
		dialog.thirdMaxSpinner = spinner(bands[5]);
		return dialog;
	}

	private static JTable table(DialogHelper dialog) throws Exception {
		Field field = DialogHelper.class.getDeclaredField("dataPanel");
		field.setAccessible(true);
		return ((DataTablePanel) field.get(dialog)).table;
	}

	private static void assertWind(JTable table, int row, double bandAltitude) {
		assertEquals((int) Math.round(AxisScale.toInternalAltitude(AppUtils.isMetric(), bandAltitude)),
				table.getModel().getValueAt(row, 0));
		assertEquals((int) WIND_FROM, table.getModel().getValueAt(row, 1));
		assertEquals(AxisScale.toDisplaySpeed(WIND_SPEED), (Double) table.getModel().getValueAt(row, 2), 0.01);
	}

	@Test
	public void trackFlownInAKnownWindGivesThatWindBackFromThreeBands() throws Exception {
		// each leg covers its band and more; the bands' ends lie on samples
		SplineTrack track = track(new double[] { 0, 19, 19, 39, 39, 61 });
		Config window = windowWith(track);
		DialogHelper dialog = calculator(window, 4000, 3500, 3000, 2500, 2000, 1500);
		JTable table = table(dialog);

		SwingUtilities.invokeAndWait(dialog::calculate);
		assertWind(table, 9, 1500);
		assertWind(table, 10, 4000);

		// applied, the winds go to the track, which the chart then shows corrected
		SwingUtilities.invokeAndWait(dialog::apply);
		assertEquals(2, track.getWindPoints().size());
		AltitudePoint wind = track.getWindPoints().get(0);
		assertEquals((int) WIND_FROM, wind.direction);
		assertEquals(WIND_SPEED, wind.speed, 0.01);
		assertTrue(track.isReversed());
		assertTrue(window.windLayerItem.isSelected());
	}

	@Test
	public void eachBandEndTakesTheSampleNearestItsAltitude() throws Exception {
		// the legs fly exactly the bands at their samples; each band's end lies 0.2 s beside a sample,
		// and the farther sample lies on the 180 degree course outside the leg
		SplineTrack track = track(new double[] { 4, 14, 24, 34, 44, 54 });
		DialogHelper dialog = calculator(windowWith(track), 4010, 3490, 3010, 2490, 2010, 1490);

		SwingUtilities.invokeAndWait(dialog::calculate);
		assertWind(table(dialog), 10, 4010);
	}
}
