package seldanor;

import java.util.Comparator;

/**
 * class RankComparator compares altitude values of altitude points
 *
 */
class RankComparator implements Comparator<AltitudePoint> {

    final SplineTrack owner;

    RankComparator(SplineTrack owningInstance) {
        this.owner = owningInstance;
    }

    @Override
    public int compare(AltitudePoint point1, AltitudePoint point2) {
        return point1.altitude.intValue() - point2.altitude.intValue();
    }
}
