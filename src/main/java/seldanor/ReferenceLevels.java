package seldanor;

/**
 * Reference levels (ground altitudes, metres) for the track model. An unset level is NaN.
 */
final class ReferenceLevels {
	/**
	 * The ground altitude at a place. No elevation source is known for it (the
	 * elevation-service reply ElevationSample has no address to be asked at), so the level stays
	 * unset and the track keeps its own ground level.
	 */
	static double levelAt(Double latitude, Double longitude) {
		return Double.NaN;
	}

	static boolean isUnset(double level) {
		return Double.isNaN(level);
	}
}
