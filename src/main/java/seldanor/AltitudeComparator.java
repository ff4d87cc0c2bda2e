/*
 * Orders altitude points by ascending altitude: the result is negative when p1 is lower.
 */
package seldanor;

import java.util.Comparator;

final class AltitudeComparator implements Comparator<AltitudePoint> {
    public int compare(final AltitudePoint p1, final AltitudePoint p2) {
        return (p1.altitude - p2.altitude);
    }

}
