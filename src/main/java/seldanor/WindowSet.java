/*
 * Carries a list of AltitudePoint entries and an apply flag for XStream to turn to and from XML,
 * with the count and flag as attributes.
 */
package seldanor;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/***
 * The WindowSet class is used to read/write an xml format for chart window data.
 */
class WindowSet {
    WindowSet(AltitudePoint[] items, boolean apply) {
        windItems = Arrays.asList(items);
        size = items.length;
        this.apply = apply;
    }

    boolean isApply() {
        return apply;
    }

    Vector<AltitudePoint> getWinds() {
        // Returns a fresh Vector copy, so callers can add or remove entries without changing
        // windItems.
        return new Vector<AltitudePoint>(windItems);
    }

    /**
     * Each entry becomes its own wind element, with no wrapper element.
     */
    @XStreamImplicit(itemFieldName = "wind")
    private List<AltitudePoint> windItems;
    @XStreamAsAttribute @XStreamAlias("size")
    private int size;
    @XStreamAsAttribute @XStreamAlias("apply")
    private boolean apply;
}
