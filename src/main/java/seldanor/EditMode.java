package seldanor;

/**
 * How a jump's free fall values were obtained: computed with one of the three fall
 * rates (whose speeds the jumper's profile keeps), entered by hand, or imported.
 */
public enum EditMode {
	Standard(55.0), Vertical(75.0), Custom(55.0), Manual(null), Import(null);

	/** Fall rate in m/s, null where the mode uses none. */
	private Double speed;

	EditMode(Double speed) {
		this.speed = speed;
	}

	public Double getSpeed() {
		return speed;
	}

	/** Sets the fall rate kept for this mode, e.g. as read back from the profile. */
	public void initSpeed(Double speed) {
		this.speed = speed;
	}
}
