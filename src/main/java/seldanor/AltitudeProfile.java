/*
 * Declares what callers can do with a curve. They can read its size, count and ground elevation,
 * and run compute, which a flag can force. Edits take a jump index, and most of them take a time
 * and a tolerance. Points, times, altitudes and rates can be read one index at a time or as whole
 * arrays.
 */
package seldanor;

import java.util.ArrayList;

/**
 * A jump's altitude-over-time curve as the logbook and the charts use it:
 * its points, smoothed rates, edits of the jump's times and altitudes, and annotations.
 */
public interface AltitudeProfile {
	int getSize();

	double getGroundElevation();

	void compute(boolean force);

	void removePointNear(int jumpIndex, double time, double tolerance);

	void cutOffBefore(int jumpIndex, double time, double tolerance);

	void cutOffAfter(int jumpIndex, double time, double tolerance);

	void setExitAt(int jumpIndex, double time);

	void setDeploymentAt(int jumpIndex, double time);

	void updateRates(Jump jump);

	void setGroundAt(int jumpIndex, double altitude);

	void setFreeFallTime(int jumpIndex, int freeFallTime);

	void setGroundElevation(int jumpIndex, double elevation);

	int getCount();

	Waypoint[] getPoints();

	Waypoint findPoint(double time);

	Waypoint getPoint(int index);

	double[] getTimes();

	double getTime(int index);

	double[] getAltitudes();

	double getAltitude(int index);

	double getRawRate(int index);

	double getCorrectedRate(int index);

	double[] getRates();

	double getElapsedTime(int index);

	double getElapsedTimeAfter(int index);

	String getPointTable();

	/**
	 * Redeclaring clone here makes it public and typed as AltitudeProfile, so callers need no cast
	 * and catch no CloneNotSupportedException.
	 */
	AltitudeProfile clone();

	void addLabel(double time, double altitude, String text);

	Annotation getAnnotation(int index);

	ArrayList<Annotation> getAnnotations();

	/**
	 * Annotations are read by index but removed by their text or all at once.
	 */
	void removeAnnotation(String text);

	void removeAnnotations();
}
