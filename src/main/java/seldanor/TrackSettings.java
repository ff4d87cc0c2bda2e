package seldanor;

/**
 * The user's unit and reference-level choices as the track model reads them. The unit switches
 * are the settings' metric and hourly-speed choices; the reference level is the one chosen in
 * the settings dialog (fixed altitude or the ground at the landing place).
 */
final class TrackSettings {
	/** True for metres and km/h or m/s, false for feet and mph or ft/s. */
	static boolean useAlternateUnits() {
		return AppUtils.isMetric();
	}

	/** True for speeds per hour, false for speeds per second. */
	static boolean useAlternateRateUnits() {
		return AppUtils.isHourlySpeed();
	}

	/** Whether altitudes are taken relative to a chosen reference level. */
	static boolean useReferenceLevel() {
		return AppUtils.isOverride();
	}

	/** Whether the reference level is the ground at the landing place. */
	static boolean useLocationReferenceLevel() {
		return AppUtils.isPrimarySide();
	}

	/** The fixed reference level in metres. */
	static double getReferenceLevel() {
		return AppUtils.getOffset();
	}
}
