package seldanor;

/**
 * Converts the values the program keeps (altitudes and distances in metres, speeds in metres
 * per second, track distances in nautical miles, times in seconds) into the units the user sees
 * and back. A flag named metric is true for metres and kilometres, false for feet and miles; a
 * flag named hourly is true for km/h or mph, false for m/s or ft/s.
 */
final class UnitConversion {
	static final double METRES_PER_FOOT = 0.3048;
	static final double METRES_PER_MILE = 1609.344;
	static final double METRES_PER_NAUTICAL_MILE = 1852.0;
	static final double SECONDS_PER_HOUR = 3600.0;

	/** Altitude in metres as shown: metres or feet. */
	static double convertAltitude(boolean metric, double metres) {
		return metric ? metres : metres / METRES_PER_FOOT;
	}

	/** Altitude as the user entered it (metres or feet) in metres. */
	static double toInternalAltitude(boolean metric, double value) {
		return metric ? value : value * METRES_PER_FOOT;
	}

	/** Long distances as shown: kilometres or miles. */
	static double toDecimalUnits(boolean metric, double metres) {
		return metres / (metric ? 1000.0 : METRES_PER_MILE);
	}

	/** Vertical speed in m/s as shown: km/h, mph, m/s or ft/s. */
	static double convertRate(boolean hourly, boolean metric, double metresPerSecond) {
		return metresPerSecond * rateFactor(hourly, metric);
	}

	/** Wind speed in m/s as shown in the wind tables: knots. */
	static double toDisplaySpeed(double metresPerSecond) {
		return metresPerSecond * SECONDS_PER_HOUR / METRES_PER_NAUTICAL_MILE;
	}

	/** Wind speed as shown in the wind tables (knots) in m/s. */
	static double fromDisplaySpeed(double knots) {
		return knots * METRES_PER_NAUTICAL_MILE / SECONDS_PER_HOUR;
	}

	/** A time span in seconds as the nautical miles that one m/s covers in it. */
	static double convertTime(double seconds) {
		return seconds / METRES_PER_NAUTICAL_MILE;
	}

	/** A track distance in nautical miles in metres. */
	static double convertDistance(double nauticalMiles) {
		return nauticalMiles * METRES_PER_NAUTICAL_MILE;
	}

	/** An altitude as shown (feet when imperial, else metres) in metres. */
	static double normalize(boolean imperial, double value) {
		return toInternalAltitude(!imperial, value);
	}

	/** A distance as shown (km or miles when hourly, else m or ft) in metres. */
	static double normalizeDistance(boolean hourly, boolean imperial, double value) {
		if (hourly)
			return value * (imperial ? METRES_PER_MILE : 1000.0);
		return toInternalAltitude(!imperial, value);
	}

	/** A speed as shown (km/h, mph, m/s or ft/s) in m/s. */
	static double normalizeRate(boolean hourly, boolean imperial, double value) {
		return value / rateFactor(hourly, !imperial);
	}

	private static double rateFactor(boolean hourly, boolean metric) {
		if (hourly)
			return SECONDS_PER_HOUR / (metric ? 1000.0 : METRES_PER_MILE);
		return metric ? 1.0 : 1.0 / METRES_PER_FOOT;
	}
}
