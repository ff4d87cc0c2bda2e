/*
 * Holds a latitude/longitude pair in degrees and does spherical navigation math on it: haversine
 * great-circle distance, initial bearing, and offsetting by a polar vector. toPolar pairs
 * bearingTo with distanceNauticalMiles, while addPolar turns a PolarVector into a degree offset
 * and adds it component by component. callCount is shared static state that bearingTo raises only
 * when Config.trackCalls is set, and toString reads it. The fields are boxed, so the no-arg
 * constructor leaves them null until they are filled.
 */
package seldanor;

import com.thoughtworks.xstream.annotations.XStreamAlias;

public class GeoPoint {
	@XStreamAlias("lat") public Double la;
	@XStreamAlias("lon") public Double lo;

	public static int callCount = 0;

	public GeoPoint() {
	}
	
	public GeoPoint(double latitude, double longitude) {
		this.la = latitude;
		this.lo = longitude;
	}
	
	public GeoPoint(PolarVector polar) {
		// Distance is divided by 60 because one arc minute is one nautical mile. Example: bearing
		// 90 and distance 60 give la ≈ 0 and lo = 1 degree.
		this.la = (polar.distance / 60.0) * Math.cos(polar.bearing * (Math.PI / 180.0));
		this.lo = (polar.distance / 60.0) * Math.sin(polar.bearing * (Math.PI / 180.0));
	}
	
	public double distanceNauticalMiles(GeoPoint point) {
		// The asin term is half the central angle, and the constant equals 21600/π, so the product
		// is that angle in arc minutes, which are nautical miles.
		return 6875.493541569879 * Math.asin(
			Math.sqrt(
				Math.pow(
					Math.sin(
						Math.PI / 180.0 * (point.la - this.la) / 2.0), 
						2.0) + 
					Math.cos(Math.PI / 180.0 * point.la) * 
					Math.cos(Math.PI / 180.0 * this.la) * 
					Math.pow(
						Math.sin(
							Math.PI / 180.0 * (point.lo - this.lo) / 2.0), 
						2.0)));
	}
	
	public double distanceMeters(GeoPoint point) {
		return this.distanceNauticalMiles(point) * UnitConversion.METRES_PER_NAUTICAL_MILE;
	}
	
	public double bearingTo(GeoPoint point) {
        int offset = callCount;
        double ret;

        // atan2 returns (-π, π], so π minus it lies in [0, 2π) and the result in [0, 360).
        // Example: due north (same lo, larger la) gives atan2(0, negative) = π, so 0. Due east on
        // the equator gives π/2, so 90.
        ret = ((Math.PI - Math.atan2(Math.sin(
				Math.PI / 180.0 * (point.lo - this.lo)) * 
				Math.cos(Math.PI / 180.0 * this.la), 
			Math.cos(Math.PI / 180.0 * point.la) * 
				Math.sin(Math.PI / 180.0 * this.la) - 
			Math.sin(Math.PI / 180.0 * point.la) * 
				Math.cos(Math.PI / 180.0 * this.la) *  
				Math.cos(Math.PI / 180.0 * (point.lo - this.lo))))) / 
			(Math.PI / 180.0);

	    // With tracking off, callCount keeps its current value.
	    if(Config.trackCalls) {
	        callCount = offset + 1;
	    }

	    return ret;
	}
	
	public PolarVector toPolar(GeoPoint point) {
		return new PolarVector(this.bearingTo(point), this.distanceNauticalMiles(point));
	}
	
	public GeoPoint add(GeoPoint point) {
		return new GeoPoint(this.la + point.la, 
							this.lo + point.lo);
	}
	
	public GeoPoint addPolar(PolarVector v) {
		return this.add(new GeoPoint(v));
	}
	
	private static final String formatPattern = decode("");

	// XORs each character with a repeating five-value key
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		int tick = 0;
		while(tick < chars.length) {
			int number;
			switch(tick % 5) {
				case 0:
					number = 22;
					break;
				case 1:
					number = 62;
					break;
				case 2:
					number = 14;
					break;
				case 3:
					number = 89;
					break;
				default:
					number = 103;
			}
			chars[tick] = (char) (chars[tick] ^ number);
			tick++;
		}
		return new String(chars).intern();
	}

	@Override
	public String toString() {
		int offset = callCount;
		// formatPattern gets four arguments: absolute latitude, a char, absolute longitude, a
		// char. While callCount is zero the chars are hemisphere letters, with zero counted as N
		// or E.
		return String.format(formatPattern, 
				Math.abs(la), 
				(char)(offset != 0 ? (la > 0 ? 1 : la == 0 ? 0 : -1) : (la >= 0 ? 'N' : 'S')),
				Math.abs(lo), 
				(char)(offset != 0 ? (lo > 0 ? 1 : lo == 0 ? 0 : -1) : (lo >= 0 ? 'E' : 'W')));
	}
}
