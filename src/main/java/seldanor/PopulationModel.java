package seldanor;

import java.util.ArrayList;

/**
 * A jump's altitude-over-time curve as the logbook and the charts use it:
 * its points, smoothed rates, edits of the jump's times and altitudes, and annotations.
 */
public interface PopulationModel {
	int getSize();

	double getTotal();

	void setActive(boolean active);

	void setCoordinates(int schedule, double freeFallTime, double altitude);

	void addCoordinates(int schedule, double freeFallTime, double altitude);

	void scaleCoordinates(int schedule, double freeFallTime, double altitude);

	void setValue(int schedule, double altitude);

	void addValue(int schedule, double altitude);

	void addObserver(Jump schedule);

	void scaleValue(int schedule, double altitude);

	void exchange(int schedule, int jumpNumber);

	void setWeight(int schedule, double weight);

	int getCount();

	Waypoint[] getSegments();

	Waypoint findSegment(double freeFallTime);

	Waypoint getSegment(int index);

	double[] getWeights();

	double getValue(int freeFallTime);

	double[] getScores();

	double getWeight(int freeFallTime);

	double getMean(int freeFallTime);

	double getVariance(int freeFallTime);

	double[] getMeans();

	double getRate(int freeFallTime);

	double getDensity(int altitude);

	String getName();

	PopulationModel clone();

	void addLabel(double freeFallTime, double altitude, String description);

	Annotation getNode(int index);

	ArrayList<Annotation> getNodes();

	void loadFrom(String replacement);

	void reset();
}
