package seldanor;

import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.Arrays;
import java.util.List;

/**
 * Stores one or more {@link Waypoint} instances inside a marshaled document.
 */
class WaypointList {
    /**
     * Number of waypoints, stored as an XML attribute.
     */
    @XStreamAsAttribute
    private int size;
    /**
     * The document's waypoints, stored as implicit <i>wpt</i> items.
     */
    @XStreamImplicit(itemFieldName = "wpt")
    List<Waypoint> waypoints;

    /**
     * Constructs a waypoint list from the specified array of waypoint instances.
     *
     * @param items Array of {@link Waypoint} items.
     */
    WaypointList(Waypoint[] items) {
        super();

        waypoints = Arrays.asList(items);
        size = items.length;
    }

    /**
     * Retrieves the waypoints of this list as an array. If the underlying {@link List} instance is <code>null</code>,
     * the method returns an empty array.
     *
     * @return Array of waypoints contained inside this list.
     */
    Waypoint[] getWaypointArray() {
        return this.waypoints != null ? this.waypoints.toArray(new Waypoint[0]) : new Waypoint[0];
    }
}
