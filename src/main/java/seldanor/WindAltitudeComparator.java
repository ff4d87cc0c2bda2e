/*
 * Orders altitude points by the intValue of their altitude, lower first: the sign of the
 * difference decides, and points whose intValues match count as equal.
 */
package seldanor;

import java.util.Comparator;

/**
 * class WindAltitudeComparator compares altitude values of altitude points
 *
 */
class WindAltitudeComparator implements Comparator<AltitudePoint> {

    final SplineTrack owner;

    WindAltitudeComparator(SplineTrack owningInstance) {
        this.owner = owningInstance;
    }

    @Override
    public int compare(AltitudePoint point1, AltitudePoint point2) {
        return point1.altitude.intValue() - point2.altitude.intValue();
    }
}
