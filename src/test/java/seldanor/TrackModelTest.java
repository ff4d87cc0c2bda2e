package seldanor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Date;
import java.util.Vector;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TrackModelTest {
	/** Longitude step of the test tracks: 0.001 degrees along the equator per second. */
	private static final double STEP = 0.001;

	@ClassRule
	public static final TemporaryFolder DATA = Fixtures.logbookFolder();

	/**
	 * Points of a GPS track flying east along the equator, one a second from -2 s on.
	 * SplineCurve.addPoint stops at PointType.valueOf("") (its hidden type name), so the
	 * points are built as the GPS loaders build them and handed over as pending points.
	 */
	private static <T extends SplineCurve> T curve(T curve, double... depths) {
		for (int i = 0; i < depths.length; i++) {
			Waypoint point = Waypoint.createTimed("trkpt", 0.0, i * STEP, depths[i], new Date(1000L * i));
			point.t = i - 2.0;
			curve.getPendingPoints().add(point);
		}
		curve.compute(true);
		return curve;
	}

	private static SplineTrack track(double... depths) {
		return curve(new SplineTrack(), depths);
	}

	/** A jump with the curve, added to the logbook and selected in its table as the chart's tools need. */
	private static Jump selectedJump(SplineCurve curve) {
		Jump jump = new Jump(1);
		jump.setDate(new Date(0));
		jump.setProfile(curve);
		LogbookModel.getInstance().addItem(jump);
		JumpSelectionController.selectedRows = new int[] { LogbookModel.getInstance().getJumps().indexOf(jump) };
		return jump;
	}

	private static double stepDistance(double windNauticalMiles) {
		double nauticalMiles = new GeoPoint(0, 0).toPolar(new GeoPoint(0, STEP)).distance;
		return UnitConversion.convertDistance(nauticalMiles + windNauticalMiles);
	}

	@Test
	public void trackGivesDistancesBearingsRatesAndSmoothedValues() {
		SplineTrack track = track(3000, 2950, 2900, 2850, 2800, 2750);
		double step = stepDistance(0);

		for (int i = 0; i < 6; i++) {
			// distances are shifted so that the point at time zero (index 2) lies at zero
			assertEquals(i + ": distance", (i - 2) * step, track.getDistance(i), 1e-6);
			assertEquals(i + ": bearing", 90.0, track.getBearing(i), 1e-6);
			assertEquals(i + ": fall rate", 50.0, track.getRawRate(i), 1e-9);
			assertEquals(i + ": speed", step, track.getDerivative(i), 1e-6);
			assertEquals(i + ": turn rate", 0.0, track.getAngleRate(i), 1e-9);
			assertEquals(i + ": time from first point", i, track.getElapsedTime(i), 1e-9);
		}
		assertEquals(Math.toDegrees(Math.atan2(-100, 2 * step)), track.getTangentAngle(3), 1e-6);
		assertEquals(Math.hypot(step, 50), track.getMagnitude(3), 1e-6);
		assertEquals(2750.0, track.getAltitude(5), 0);
		assertSame(track.getPoint(3), track.findPoint(0.5));
	}

	@Test
	public void windIsInterpolatedBetweenTwoAltitudesAndAcrossNorth() {
		Vector<AltitudePoint> winds = new Vector<>();
		winds.add(new AltitudePoint(1000, 90, 10));
		winds.add(new AltitudePoint(2000, 180, 20));
		AltitudePoint wind = AltitudePoint.interpolateAt(winds, 1500.0);
		assertEquals(135, wind.direction);
		assertEquals(15.0, wind.speed, 1e-9);
		assertSame(winds.get(0), AltitudePoint.interpolateAt(winds, 500.0));
		assertSame(winds.get(1), AltitudePoint.interpolateAt(winds, 2500.0));

		winds.get(0).direction = 350;
		winds.get(1).direction = 10;
		assertEquals(355, AltitudePoint.interpolateAt(winds, 1250.0).direction);
		winds.get(0).direction = 10;
		winds.get(1).direction = 350;
		assertEquals(5, AltitudePoint.interpolateAt(winds, 1250.0).direction);
		assertEquals(10, winds.get(0).direction);
	}

	@Test
	public void trackWindIsLookedUpAtTheMeanOfTwoAltitudes() {
		SplineTrack track = track(1500, 1500, 1500, 1500, 1500, 1500);
		// along the track, calm at 1000 m, 20 at 2000 m: 10 at 1500 m (the sum, 3000 m, gives 20)
		track.addWind(1000, 90, 0.0);
		track.addWind(2000, 90, 20.0);
		track.setWindApplied(true);
		track.compute(true);
		double step = stepDistance(10 * UnitConversion.convertTime(1.0));
		assertEquals(3 * step, track.getDistance(5), 1e-6);
	}

	@Test
	public void clonesKeepTimesAndValuesAndEditsOfACloneLeaveTheCurve() {
		SplineCurve[] curves = { curve(new SplineCurve(), 3000, 2950, 2900, 2850), track(3000, 2950, 2900, 2850) };
		for (SplineCurve curve : curves) {
			curve.addLabel(1.0, 2900, "Turn");
			SplineCurve copy = curve.clone();
			assertEquals(1.0, copy.getTime(3), 0);
			assertEquals(2850.0, copy.getAltitude(3), 0);
			assertArrayEquals(curve.getAltitudes(), copy.getAltitudes(), 0);

			// the exit of the copy 1 s later
			selectedJump(copy);
			copy.setExitAt(JumpSelectionController.selectedRows[0], 1.0);
			assertEquals(-3.0, copy.getPoint(0).t, 0);
			assertEquals(-2.0, curve.getPoint(0).t, 0);
			assertEquals(1.0, curve.getAnnotation(0).x, 0);
		}
	}

	@Test
	public void chartEditsTrimTheTrackShiftItsTimeAndSetTheJumpsAltitudes() {
		SplineTrack track = track(3000, 2950, 2900, 2850, 2800, 2750, 2700);
		Jump jump = selectedJump(track);
		jump.setFreeFallTime(3);
		int index = JumpSelectionController.selectedRows[0];

		track.cutOffBefore(index, -2, 1);
		track.cutOffAfter(index, 0, 3);
		assertEquals(5, track.getSize());
		assertEquals(-1.0, track.getPoint(0).t, 0);
		assertEquals(3.0, track.getPoint(4).t, 0);
		assertEquals(0.0, track.getDistance(1), 1e-6);

		// time shift: the exit is now 1.5 s later, at 2825 m
		track.setExitAt(index, 1.5);
		assertEquals(-2.5, track.getPoint(0).t, 0);
		assertEquals(1500, jump.getDate().getTime());
		assertEquals(1, jump.getFreeFallTime());
		assertEquals(2825, jump.getExitAltitude());

		// opening 1 s after the exit, between 2800 m (0.5 s) and 2750 m (1.5 s)
		track.setDeploymentAt(index, 1.0);
		assertEquals(2775, jump.getDeploymentAltitude());
		assertEquals(50.0, jump.getAverageRate(), 1e-9);
		// opening at the last point, 1.5 s after the exit
		track.setDeploymentAt(index, 1.5);
		assertEquals(2750, jump.getDeploymentAltitude());
	}

	@Test
	public void chartEditsOfADeviceCurveRecomputeItsTimesAltitudesAndRates() {
		// 50 m/s, then slower from 1 s on
		SplineCurve curve = curve(new SplineCurve(), 3000, 2950, 2900, 2850, 2820, 2810, 2805);
		Jump jump = selectedJump(curve);
		int index = JumpSelectionController.selectedRows[0];

		// cut off after 1 s: the rates are those of the points kept, the cut ones are not smoothed in
		curve.cutOffAfter(index, 0, 1);
		assertArrayEquals(curve(new SplineCurve(), 3000, 2950, 2900, 2850).getTangents(), curve.getTangents(), 1e-9);

		// the exit at the last point, 1 s: the times move by 1 s and the exit is at its altitude
		curve.setExitAt(index, 1.0);
		assertArrayEquals(new double[] { -3, -2, -1, 0 }, curve.getTimes(), 0);
		assertEquals(2850, jump.getExitAltitude());

		// the ground 100 m higher
		curve.setGroundAt(index, 100);
		assertArrayEquals(new double[] { 2900, 2850, 2800, 2750 }, curve.getAltitudes(), 0);
	}
}
