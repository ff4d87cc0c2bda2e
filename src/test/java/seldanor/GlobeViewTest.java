package seldanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gov.nasa.worldwind.WorldWind;
import gov.nasa.worldwind.awt.WorldWindowGLCanvas;
import gov.nasa.worldwind.geom.Angle;
import gov.nasa.worldwind.geom.Position;
import gov.nasa.worldwind.layers.RenderableLayer;
import gov.nasa.worldwind.render.Polyline;
import gov.nasa.worldwind.view.orbit.BasicOrbitView;

import java.awt.Color;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

/**
 * The 3D track view. The panel's constructor stops at WorldWindPanel:86, where the model's
 * configuration key is a hidden (blank) string, so the tests give a panel the canvas and track
 * layer the constructor would have given it; the canvas is never shown.
 */
public class GlobeViewTest {

	/** The orbit view of the canvas, keeping the flights asked of it. */
	static class RecordingView extends BasicOrbitView {
		final List<Object[]> flights = new ArrayList<>();

		@Override
		public void addPanToAnimator(Position center, Angle heading, Angle pitch, double zoom) {
			flights.add(new Object[] { center, heading, pitch, zoom });
		}
	}

	private WorldWindPanel panel;
	private RenderableLayer layer;
	private RecordingView view;

	@Before
	public void panel() throws Exception {
		try {
			new WorldWindPanel(new Dimension(400, 425), true, true, true, true, true, true);
		} catch (IllegalArgumentException blankModelKey) {
			// WorldWindPanel:86 createConfigurationComponent("")
		}
		assertTrue("the globe contacts no server", WorldWind.isOfflineMode());

		Field unsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
		unsafe.setAccessible(true);
		panel = (WorldWindPanel) ((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(WorldWindPanel.class);
		layer = new RenderableLayer();
		view = new RecordingView();
		WorldWindowGLCanvas canvas = new WorldWindowGLCanvas();
		canvas.setView(view);
		set("worldWindowCanvas", canvas);
		set("trackLayer", layer);
	}

	private void set(String name, Object value) throws Exception {
		Field field = WorldWindPanel.class.getDeclaredField(name);
		field.setAccessible(true);
		field.set(panel, value);
	}

	/** A track east along the equator, one point a second from t = -2 to 8 s, 3000 m at t = 0. */
	private static SplineTrack track() {
		SplineTrack track = new SplineTrack();
		for (int t = -2; t <= 8; t++) {
			Waypoint point = Waypoint.createTimed("trkpt", 0.0, 0.001 * t, 3000 - 100.0 * t, new Date(1000L * t));
			point.t = (double) t;
			track.getPendingPoints().add(point);
		}
		track.setActive(true);
		return track;
	}

	private static void flushEventQueue() throws Exception {
		SwingUtilities.invokeAndWait(() -> { });
		SwingUtilities.invokeAndWait(() -> { });
	}

	private void assertLine(int index, Color color, double... times) {
		List<Object> lines = new ArrayList<>();
		layer.getRenderables().forEach(lines::add);
		Polyline line = (Polyline) lines.get(index);
		assertEquals(color, line.getColor());
		List<Position> positions = new ArrayList<>();
		line.getPositions().forEach(positions::add);
		assertEquals(times.length, positions.size());
		for (int i = 0; i < times.length; i++) {
			assertEquals(0.001 * times[i], positions.get(i).getLongitude().degrees, 1e-9);
			assertEquals(3000 - 100.0 * times[i], positions.get(i).getElevation(), 1e-9);
		}
	}

	@Test
	public void selectedJumpIsDrawnByPhaseAndTheViewFliesToItsExit() throws Exception {
		Jump jump = new Jump(3);
		jump.setProfile(track());
		jump.setFreeFallTime(3);
		jump.setCanopyTime(3);

		new ActionController(panel).propertyChange(new PropertyChangeEvent(this, "", null, jump));
		flushEventQueue();

		// climb (t < 0), free fall (to 3 s), canopy (to 6 s), after; each line ends at the next one's first point
		assertEquals(4, layer.getNumRenderables());
		assertLine(0, Color.white, -2, -1, 0);
		assertLine(1, Color.red, 0, 1, 2, 3, 4);
		assertLine(2, Color.red.darker(), 4, 5, 6, 7);
		assertLine(3, Color.white, 7, 8);

		Object[] flight = view.flights.get(0);
		assertEquals(1, view.flights.size());
		assertEquals(Position.fromDegrees(0.0, 0.0, 0.0), flight[0]);
		assertEquals(90.0, ((Angle) flight[1]).degrees, 1e-6);
		assertEquals(Angle.ZERO, flight[2]);
		assertEquals(6000.0, (Double) flight[3], 1e-9);
	}

	@Test
	public void playbackTimeFliesToTheFirstPointNotBeforeItAndPastTheEndToTheFirst() throws Exception {
		panel.drawTrack(track().getSegments(), 0.0, 3, 3);
		flushEventQueue();
		view.flights.clear();
		Waypoint[] points = WorldWindPanel.getPoints(panel);

		FlyToListener listener = new FlyToListener(panel);
		listener.propertyChange(new PropertyChangeEvent(this, "", null, 2.5));
		listener.propertyChange(new PropertyChangeEvent(this, "", null, 8.5));

		Object[] flight = view.flights.get(0);
		assertEquals(Position.fromDegrees(0.0, 0.003, 2700.0), flight[0]);
		assertEquals(points[5].delta, ((Angle) flight[1]).degrees, 1e-9);
		assertEquals(90.0 + points[5].peak, ((Angle) flight[2]).degrees, 1e-9);
		assertEquals(0.0, (Double) flight[3], 0);
		assertEquals(Position.fromDegrees(0.0, -0.002, 3200.0), view.flights.get(1)[0]);
	}
}
