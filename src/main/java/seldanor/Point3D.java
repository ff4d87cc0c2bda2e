/*
 * Extends GeoPoint with a depth that XStream stores as an attribute. It compares two points by
 * depth difference, slope angle and gradient, using GeoPoint's distance in metres.
 */
package seldanor;

import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

public class Point3D extends GeoPoint {
	@XStreamAsAttribute
	public Double depth;
	private static final String separator;
	/**
	 * Leaves depth null, so depth comparisons involving this point yield NaN.
	 */
	public Point3D() {
	}

	public Point3D(double lat, double lon, double depth) {
		super(lat, lon);
		this.depth = depth;
	}

	public double depthDifference(Point3D other) {
		// The result is other.depth minus this depth, for example 30 - 10 = 20. If either depth or
		// other is null, the exception is caught, its trace printed, and NaN returned.
		double deltaD = Double.NaN;
		try {
			deltaD = other.depth - depth;
		} catch(Exception e) {
			e.printStackTrace();
		}
		return deltaD;
	}
	public double angleTo(Point3D other) {
		double deltaD = depthDifference(other);
		double distance = distanceMeters(other);
		// atan2 of depth change over horizontal distance gives the slope in radians. Dividing by
		// pi/180 converts it to degrees, so a depth change of 10 over 10 metres gives 45.
		double gradient = Math.atan2(deltaD, distance);
		// radians to degrees
		gradient /= 0.017453292519943295;
		return gradient;
	}
	public double gradientTo(Point3D other) {
		double distance = distanceMeters(other);
		if(callCount != 0)
			return distance / 0.0;
		double gradient;
		// A zero distance yields NaN rather than a division by zero.
		if(distance != 0) {
			double deltaD = depthDifference(other);
			gradient = deltaD / distanceMeters(other);
		} else {
			gradient = Double.NaN;
		}
		return gradient;
	}

	public String toString() {
		// Appends the separator and the depth to GeoPoint's text. A null depth prints as null.
		return super.toString() + separator + depth + "";
	}
	static {
		char[] ac = "".toCharArray();
		int len = ac.length;
		int l = 0;
		while(l < len) {
			ac[l] = (char)(ac[l] ^
				(l % 5 != 0 ? l % 5 != 1 ? l % 5 != 2 ? l % 5 != 3 ? 117 : 13 : 83 : 106 : 10)
			);
			l++;
		}
		separator = (new String(ac)).intern();
	}
}
