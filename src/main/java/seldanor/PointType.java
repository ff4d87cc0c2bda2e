package seldanor;

/**
 * Kind of a track point, read from the name of the element or record that held it
 * (a waypoint, a track point or a route point).
 */
public enum PointType {
	WPT, TRKPT, RTEPT
}
