package seldanor;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import java.util.Collections;
import java.util.Vector;

/**
 * A speed and direction at a given altitude.
 */
public class AltitudePoint extends Movement {
    @XStreamAsAttribute
    @XStreamAlias("altitude")
    public Integer altitude;

    /**
     * Creates a new instance with the given altitude, direction and speed.
     */
    public AltitudePoint(int altitude, int direction, double speed) {
        super(direction, speed);
        this.altitude = altitude;
    }

    /**
     * Creates a stub dummy instance with 0 altitude by copying the values from an
     * existing Movement object.
     */
    public AltitudePoint(Movement movement) {
        super(movement.direction, movement.speed);
        this.altitude = 0;
    }

    /**
     * Retrieves a single AltitudePoint representing the best-guess flight
     * parameters (speed and direction) for the given altitude within the given
     * set of flight parameters. If an exact match is not found for the given
     * altitude, the parameters are calculated for that altitude using simple
     * linear interpolation between the next-higher and next-lower known points
     * from the set.
     * 
     * If the given altitude is greater than any known altitude in the set,
     * the highest known point will be returned (the altitude returned
     * will differ from the altitude argument). If the given altitude is lower
     * than any known altitude in the set, the flight parameters for the lowest
     * altitude in the set will be returned.
     * 
     * @param points
     *            The set of known AltitudePoints from which to calculate
     *            data, sorted by increasing altitude.
     * @param altitude
     *            The altitude for which flight parameters should be
     *            calculated.
     * @return The calculated flight parameters.
     */
    
    public static AltitudePoint interpolateAt (Vector<AltitudePoint> points, double altitude) {
        return interpolateAt (points, (int)Math.round(altitude));
    }

    public static AltitudePoint interpolateAt (Vector<AltitudePoint> points, int altitude) {
        if (altitude <= points.get(0).altitude) {
            return points.get(0);
        }

        if (altitude >= points.get(points.size() - 1).altitude) {
            return points.get(points.size() - 1);
        }

        int index = Collections.binarySearch(points, new AltitudePoint(altitude, 0, 0), new AltitudeComparator());

        // A negative result encodes the insertion point between two known points
        if (index < 0) {
            index = -(index + 1);
            return interpolateBetween(points.get(index - 1), points.get(index), altitude);
        } else {
            return points.get(index);
        }
    }

    public static AltitudePoint interpolateBetween (AltitudePoint below, AltitudePoint above, int altitude) {
        AltitudePoint p = new AltitudePoint(altitude, 0, 0);
        if (Math.abs(above.direction - below.direction) <= 180) {
            p.direction = below.direction + (int) ((above.direction - below.direction) * ((altitude - below.altitude.intValue()) / (double) (above.altitude
                    .intValue() - below.altitude.intValue())));
        } else {
            // Interpolate across the 0/360 boundary
            int belowDirection = below.direction < above.direction ? below.direction + 360 : below.direction;
            int aboveDirection = above.direction < below.direction ? above.direction + 360 : above.direction;
            p.direction = belowDirection
                    + (int) ((aboveDirection - belowDirection) * ((altitude - below.altitude.intValue()) / (double) (above.altitude
                            .intValue() - below.altitude.intValue())));
            if (p.direction >= 360) {
                p.direction -= 360;
            }
        }
        p.speed = below.speed + (above.speed - below.speed)
                * ((altitude - below.altitude.intValue()) / (double) (above.altitude.intValue() - below.altitude.intValue()));
        return p;
    }

    /**
     * Formats the AltitudePoint as a string.
     */
    @Override
    public String toString () {
        return super.toString() + AltitudePoint.separator + altitude + "";
    }

	private static final String separator = "".intern();
}
