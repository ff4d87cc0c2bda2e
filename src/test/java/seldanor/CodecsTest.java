package seldanor;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import org.junit.Test;

import com.thoughtworks.xstream.converters.ConversionException;

public class CodecsTest {
	private static final double E = 1e-9;

	@Test
	public void binaryClockCommandPacksWordsLowByteFirst() {
		// LogDownloader.syncClock sends the year as a word, low byte first
		assertEquals("\u00DB\u0007", Base64Codec.encodeWord(2011));
	}

	@Test
	public void altitudesInEachUnit() {
		assertEquals(1000.0, UnitConversion.convertAltitude(false, 304.8), E);
		assertEquals(304.8, UnitConversion.convertAltitude(true, 304.8), E);
		assertEquals(304.8, UnitConversion.toInternalAltitude(false, 1000), E);
		assertEquals(304.8, UnitConversion.normalize(true, 1000), E);
		assertEquals(9843L, Base64Codec.resolve(false, 3000));
		assertEquals(1.5, UnitConversion.toDecimalUnits(true, 1500), E);
		assertEquals(1.0, UnitConversion.toDecimalUnits(false, 1609.344), E);
		assertEquals(1609.344, UnitConversion.normalizeDistance(true, true, 1), E);
		assertEquals(3048.0, UnitConversion.normalizeDistance(false, true, 10000), E);
	}

	@Test
	public void ratesInEachUnit() {
		assertEquals(180.0, UnitConversion.convertRate(true, true, 50), E);
		assertEquals(111.8468146, UnitConversion.convertRate(true, false, 50), 1e-6);
		assertEquals(50.0, UnitConversion.convertRate(false, true, 50), E);
		assertEquals(164.0419948, UnitConversion.convertRate(false, false, 50), 1e-6);
		for (boolean hourly : new boolean[] { true, false })
			for (boolean metric : new boolean[] { true, false })
				assertEquals(50.0, UnitConversion.normalizeRate(hourly, !metric,
						UnitConversion.convertRate(hourly, metric, 50)), E);
	}

	@Test
	public void windSpeedsAndTrackDistances() {
		assertEquals(19.4384449, UnitConversion.toDisplaySpeed(10), 1e-6);
		assertEquals(10.0, UnitConversion.fromDisplaySpeed(UnitConversion.toDisplaySpeed(10)), E);
		// SplineTrack: a 10 m/s wind for an hour drifts 36 km, added to the track in NM
		assertEquals(36000.0, UnitConversion.convertDistance(10 * UnitConversion.convertTime(3600)), E);
	}

	@Test
	public void fallRateIsCorrectedToSeaLevelDensity() {
		// standard atmosphere at 4000 m: density ratio 0.669, sqrt 0.818
		assertEquals(0.818, Base64Codec.correctRate(1, 4000), 1e-3);
	}

	@Test
	public void floatCoordinatesKeepTheirDecimals() {
		Waypoint p = Waypoint.createFromFloats("trkpt", 47.1f, 8.2f, 500f, 0L);
		assertEquals(47.1, p.la, 0.0);
		assertEquals(8.2, p.lo, 0.0);
	}

	@Test
	public void datesAreWrittenAndReadInUtcIso8601() throws Exception {
		DateConverter dates = new DateConverter();
		assertEquals("1970-01-02T03:04:05Z", dates.toString(new Date(97445000L)));
		assertEquals(new Date(97445000L), dates.fromString("1970-01-02T03:04:05Z"));
	}

	@Test(expected = ConversionException.class)
	public void unreadableDateIsAConversionError() {
		new DateConverter().fromString("02.01.1970");
	}
}
