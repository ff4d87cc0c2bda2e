/*
 * Keeps an altitude-versus-time profile as an array of Waypoint samples and derives a rate for
 * each sample. Samples are gathered in pendingPoints by addPoint, moved into points by allocate,
 * and turned by compute into the parallel arrays times, values, tangents and limits. Every
 * accessor calls compute(false), so the derived arrays are built once and rebuilt only when an
 * edit forces compute(true). Edit methods change the points, then update the matching Jump in
 * LogbookModel, fire a property change and refresh the model. XStream persistence goes through
 * writeReplace and readResolve, which move the transient points and labels into serializable
 * wrappers and back.
 */
package seldanor;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

/**
 * Curve defined by an array of Waypoints, giving an altitude for a given time value.
 * SplineCurve allows derivative calculation with smoothing.
 */
public class SplineCurve implements AltitudeProfile {
    /**
     * Stored under the alias "qne"; it is added to each depth before correctRate, returned as the
     * ground elevation, and raised by setGroundAt by exactly the amount taken off every depth.
     */
    @XStreamAlias("qne")
    protected double shift = 0.0;
    /**
     * base is only read here, by toString and clone; pointCount is the length of points once
     * allocate or readResolve has run.
     */
    protected transient int base, pointCount = 0;
    /**
     * initialized means the four derived arrays exist at pointCount length, and clearing it makes
     * the next allocate resize them; smoothed lets compute(false) skip recomputation.
     */
    protected transient boolean initialized = false, smoothed = false;
    /**
     * Buffer for addPoint, which only works until allocate moves its contents into points and sets
     * this field to null.
     */
    protected transient Vector<Waypoint> pendingPoints = new Vector<Waypoint>();
    /**
     * Methods that scan by time (findPoint, the cut-off methods, updateRates) treat the entries as
     * ordered by ascending t.
     */
    transient Waypoint[] points;
    /**
     * Filled only inside writeReplace and cleared again in readResolve, so it holds data only
     * while the object is being written or read.
     */
    @XStreamAlias("waypoints")
    WaypointList waypoints;
    /**
     * Index-aligned with points: times and values copy t and depth, tangents holds the smoothed
     * slopes and limits the smoothed corrected rates.
     */
    protected transient double[] times, values, tangents, limits;
    protected transient ArrayList<Annotation> labels;
    /**
     * Persistent copy of labels, filled in writeReplace and handed back to labels in readResolve.
     */
    @XStreamAlias("annotations")
    protected AnnotationList savedLabels;
    /**
     * Table of 23 texts filled once by the static block; strings[1] is the property name for every
     * change event, and strings[0] is passed to Waypoint.createBasic.
     */
    private static final String[] strings;

    static {
        String[] decodedStrings = new String[23];
        int stringIndex = 0;
        String encodedString = "";
        // State -1 falls into the default branch, which writes slot 0 and moves to state 0.
        int state = -1; // -1 is initial state
        decode:
        while (true) {
            char[] chars = encodedString.toCharArray();
            int len = chars.length;
            int charIndex = 0;
            // XOR every character with a repeating five-value key
            while (charIndex < len) {
                int key;
                // The key for each character comes from its position modulo 5, so the pattern
                // repeats every five characters.
                switch (charIndex % 5) {
                    case 0: {
                        key = 123;
                        break;
                    }
                    case 1: {
                        key = 53;
                        break;
                    }
                    case 2: {
                        key = 26;
                        break;
                    }
                    case 3: {
                        key = 5;
                        break;
                    }
                    default: {
                        key = 101;
                        break;
                    }
                }
                chars[charIndex] = (char) (chars[charIndex] ^ key);
                charIndex++;
            }
            String decodedString = new String(chars).intern();
            // Each case stores the current result at stringIndex, then advances both state and
            // stringIndex by one, so the slots fill in the order 0, 1, …, 22.
            switch (state) {
                case 0: {
                    decodedStrings[stringIndex] = decodedString;
                    state = 1;
                    encodedString = "";
                    stringIndex = 2;
                    break;
                }
                case 1: {
                    decodedStrings[stringIndex] = decodedString;
                    state = 2;
                    encodedString = "";
                    stringIndex = 3;
                    break;
                }
                case 2: {
                    decodedStrings[stringIndex] = decodedString;
                    state = 3;
                    encodedString = "";
                    stringIndex = 4;
                    break;
                }
                case 3: {
                    decodedStrings[stringIndex] = decodedString;
                    state = 4;
                    encodedString = "";
                    stringIndex = 5;
                    break;
                }
                case 4: {
                    decodedStrings[stringIndex] = decodedString;
                    state = 5;
                    encodedString = "";
                    stringIndex = 6;
                    break;
                }
                case 5: {
                    decodedStrings[stringIndex] = decodedString;
                    state = 6;
                    encodedString = "";
                    stringIndex = 7;
                    break;
                }
                case 6: {
                    decodedStrings[stringIndex] = decodedString;
                    state = 7;
                    encodedString = "";
                    stringIndex = 8;
                    break;
                }
                case 7: {
                    decodedStrings[stringIndex] = decodedString;
                    state = 8;
                    encodedString = "";
                    stringIndex = 9;
                    break;
                }
                case 8: {
                    decodedStrings[stringIndex] = decodedString;
                    state = 9;
                    encodedString = "";
                    stringIndex = 10;
                    break;
                }
                case 9: {
                    decodedStrings[stringIndex] = decodedString;
                    state = 10;
                    encodedString = "";
                    stringIndex = 11;
                    break;
                }
                case 10: {
                    decodedStrings[stringIndex] = decodedString;
                    state = 11;
                    encodedString = "";
                    stringIndex = 12;
                    break;
                }
                case 11: {
                    decodedStrings[stringIndex] = decodedString;
                    state = 12;
                    encodedString = "";
                    stringIndex = 13;
                    break;
                }
                case 12: {
                    decodedStrings[stringIndex] = decodedString;
                    state = 13;
                    encodedString = "";
                    stringIndex = 14;
                    break;
                }
                case 13: {
                    decodedStrings[stringIndex] = decodedString;
                    state = 14;
                    encodedString = "";
                    stringIndex = 15;
                    break;
                }
                case 14: {
                    decodedStrings[stringIndex] = decodedString;
                    state = 15;
                    encodedString = "";
                    stringIndex = 16;
                    break;
                }
                case 15: {
                    decodedStrings[stringIndex] = decodedString;
                    state = 16;
                    encodedString = "";
                    stringIndex = 17;
                    break;
                }
                case 16: {
                    decodedStrings[stringIndex] = decodedString;
                    state = 17;
                    encodedString = "";
                    stringIndex = 18;
                    break;
                }
                case 17: {
                    decodedStrings[stringIndex] = decodedString;
                    state = 18;
                    encodedString = "";
                    stringIndex = 19;
                    break;
                }
                case 18: {
                    decodedStrings[stringIndex] = decodedString;
                    state = 19;
                    encodedString = "";
                    stringIndex = 20;
                    break;
                }
                case 19: {
                    decodedStrings[stringIndex] = decodedString;
                    state = 20;
                    encodedString = "";
                    stringIndex = 21;
                    break;
                }
                case 20: {
                    decodedStrings[stringIndex] = decodedString;
                    state = 21;
                    encodedString = "";
                    stringIndex = 22;
                    break;
                }
                // State 21 writes slot 22, the last of the 23, publishes the array and leaves the
                // labelled loop; this is the only exit.
                case 21: {
                    decodedStrings[stringIndex] = decodedString;
                    strings = decodedStrings;
                    break decode;
                }
                default: {
                    decodedStrings[stringIndex] = decodedString;
                    state = 0;
                    encodedString = "";
                    stringIndex = 1;
                    break;
                }
            }
        }
    }

    /**
     * Called by serialization before the object is written. An empty or missing points array
     * stores no waypoints at all. savedLabels is replaced only when labels exist.
     */
    protected Object writeReplace() {
        // Assign WaypointList from points array
        waypoints = (points != null && points.length > 0) ? new WaypointList(points) : null;
        // Assign AnnotationList from labels list
        if (labels != null)
            savedLabels = new AnnotationList(labels);
        // Return current object, field names will get translated with aliases by XStream
        return this;
    }

    /**
     * Called after the object is read: it rebuilds points, using an empty array when no waypoints
     * were saved, and sets pointCount from it. The derived arrays are not built here; they are
     * built on the first access.
     */
    protected Object readResolve() {
        // Assign points array
        points = ( waypoints != null ? waypoints.getWaypointArray() : new Waypoint[0]);
        pointCount = points.length;
        // Clearing the wrappers leaves points and labels as the only working copies of the data.
        waypoints = null;
        // Assign labels list
        if (savedLabels != null) {
            labels = savedLabels.getAnnotations();
            savedLabels = null;
        }
        // Return current object with arrays established
        return this;
    }

    @Override
    public int getSize() {
        return pointCount;
    }

    @Override
    public double getGroundElevation() {
        return shift;
    }

    /**
     * Runs its body only while initialized is false. It takes points from pendingPoints when no
     * array exists yet, otherwise it reuses the existing array's length. It then sizes all four
     * derived arrays to pointCount. For example, three addPoint calls give pointCount 3 and four
     * arrays of length 3.
     */
    public void allocate() {
        if (!initialized) {
            if (points == null) {
                if (pendingPoints != null) {
                    pointCount = pendingPoints.size();
                    points = pendingPoints.toArray(new Waypoint[0]);
                    pendingPoints = null;
                }
            } else
                pointCount = points.length;

            times = new double[pointCount];
            values = new double[pointCount];
            tangents = new double[pointCount];
            limits = new double[pointCount];
            initialized = true;
        }
    }

    /**
     * Builds the derived arrays from points. Each slope is (previous depth − next depth) / (next t
     * − previous t), so falling altitude gives a positive rate. Example: (t=0, 3000), (t=1, 2950),
     * (t=2, 2890) give a middle slope of (3000−2890)/2 = 55, and one-sided end slopes of 50 and
     * 60.
     */
    @Override
    public void compute(boolean force) {
        // Recompute only when forced or not yet smoothed
        if (smoothed && !force)
            return;
        allocate();

        // The end entries start as NaN and stay NaN only for a single point; from two points up
        // they are overwritten by one-sided differences.
        if (pointCount > 0)
            tangents[0] = limits[0] = Double.NaN;
        if (pointCount > 1)
            tangents[pointCount - 1] = limits[pointCount - 1] = Double.NaN;
        if (pointCount >= 2) {
            for (int i = 1; i < pointCount - 1; i++)
                points[i].depth2 = tangents[i] =
                        (points[i - 1].depth - points[i + 1].depth)
                                / (points[i + 1].t - points[i - 1].t);

            // Each slope is also written to the waypoint's depth2 before smoothing, so depth2
            // keeps the unsmoothed value.
            points[0].depth2 = tangents[0] =
                    (points[0].depth - points[1].depth)
                            / (points[1].t - points[0].t);

            points[pointCount - 1].depth2 = tangents[pointCount - 1] =
                    (points[pointCount - 2].depth - points[pointCount - 1].depth)
                            / (points[pointCount - 1].t - points[pointCount - 2].t);
        }

        for (int i = 0; i < pointCount; i++) {
            times[i] = points[i].t;
            values[i] = points[i].depth;
            // correctRate receives the absolute altitude depth + shift, which is why setGroundAt
            // can move depth and shift together without changing this input.
            limits[i] = Base64Codec.correctRate(tangents[i], points[i].depth + shift);
        }

        // Both arrays are replaced by the results of smoothRepeatedly with a count of 3; the times
        // and values arrays are not smoothed.
        tangents = Smoothing.smoothRepeatedly(tangents, 3);
        limits = Smoothing.smoothRepeatedly(limits, 3);
        smoothed = true;
    }

    /**
     * Removes the first point whose t lies within tolerance of time. Clearing initialized makes
     * allocate shrink the derived arrays before the forced recompute. The change event, modified
     * flag and refresh happen even when no point matched.
     */
    @Override
    public void removePointNear(int jumpIndex, double time, double tolerance) {
        int position;
        for (position = 0; (position < pointCount) && (Math.abs(points[position].t - time) > tolerance); position++)
            ;
        if (position < pointCount) {
            Waypoint[] altered = new Waypoint[pointCount - 1];
            for (int i = 0; i < position; i++)
                altered[i] = points[i];
            for (int i = position; i < pointCount - 1; i++)
                altered[i] = points[i + 1];

            points = altered;
            --pointCount;
            initialized = false;
            compute(true);
        }
        PropertyChangeRegistry change = PropertyChangeRegistry.getInstance();
        change.firePropertyChange(this, strings[1], LogbookModel.getInstance().getJump(jumpIndex));
        LogbookModel.getInstance().getJump(jumpIndex).markModified();
        LogbookModel.getInstance().refresh();
    }

    /**
     * Drops every leading point with t < time + tolerance. Example: t = 0,1,2,3 with time 1 and
     * tolerance 0.5 stops at position 2 and keeps t = 2,3. Position 0 (nothing to drop) or
     * pointCount (everything would go) leaves the points unchanged.
     */
    @Override
    public void cutOffBefore(int jumpIndex, double time, double tolerance) {
        int position;
        for (position = 0; (position < pointCount) && (points[position].t - time < tolerance); position++)
            ;
        if (position < pointCount && position > 0) {
            Waypoint[] altered = new Waypoint[pointCount - position];
            for (int i = position; i < pointCount; i++)
                altered[i - position] = points[i];

            points = altered;
            pointCount -= position;
            initialized = false;
            compute(true);
        }
        PropertyChangeRegistry change = PropertyChangeRegistry.getInstance();
        change.firePropertyChange(this, strings[1], LogbookModel.getInstance().getJump(jumpIndex));
        LogbookModel.getInstance().getJump(jumpIndex).markModified();
        LogbookModel.getInstance().refresh();
    }

    /**
     * Scans backward and keeps points up to the last one with t − time ≤ tolerance. Example: t =
     * 0,1,2,3 with time 1 and tolerance 0.5 stops at position 1 and keeps t = 0,1. Position 0
     * would leave a single point, so nothing is cut.
     */
    @Override
    public void cutOffAfter(int jumpIndex, double time, double tolerance) {
        int position;
        for (position = pointCount - 1; (position > 0) && (points[position].t - time > tolerance); position--)
            ;
        if (position > 0) {
            Waypoint[] altered = new Waypoint[position + 1];
            for (int i = 0; i <= position; i++)
                altered[i] = points[i];

            points = altered;
            pointCount = position + 1;
            initialized = false;
            compute(true);
        }
        PropertyChangeRegistry change = PropertyChangeRegistry.getInstance();
        change.firePropertyChange(this, strings[1], LogbookModel.getInstance().getJump(jumpIndex));
        LogbookModel.getInstance().getJump(jumpIndex).markModified();
        LogbookModel.getInstance().refresh();
    }

    /**
     * Moves the time origin to the exit: every t, every label x and the free-fall time shift by
     * −time, and the jump date moves forward by time seconds. knownPoint becomes the last index
     * with t ≤ 0 that is not the final point, so knownPoint+1 is valid when there are at least two
     * points.
     */
    @Override
    public void setExitAt(int jumpIndex, double time) {
        int knownPoint = 0;
        for (int i = 0; i < pointCount; i++) {
            points[i].t -= time;
            if (points[i].t <= 0 && i < pointCount - 1) knownPoint = i;
        }
        compute(true);
        // The free-fall time is left untouched when it is zero or not greater than time.
        if (LogbookModel.getInstance().getJump(jumpIndex).getFreeFallTime() != 0) {
            if (LogbookModel.getInstance().getJump(jumpIndex).getFreeFallTime() > time)
                LogbookModel.getInstance().getJump(jumpIndex).setFreeFallTime((int) (LogbookModel.getInstance().getJump(jumpIndex).getFreeFallTime() - time));
        }
        LogbookModel.getInstance().getJump(jumpIndex).setDate(new Date(LogbookModel.getInstance().getJump(jumpIndex).getDate().getTime() + Math.round(time * 1000)));
        // Linear interpolation at t = 0 between knownPoint and the next point. Example: (t=−1,
        // 3010) and (t=1, 2990) give 3010 − (−20)·(−1/2) = 3000.
        LogbookModel.getInstance().getJump(jumpIndex).setExitAltitude((int) Math.round(points[knownPoint].depth -
                (points[knownPoint + 1].depth - points[knownPoint].depth) * (points[knownPoint].t / (points[knownPoint + 1].t - points[knownPoint].t))));
        if (labels != null)
            for (Annotation annotation : labels)
                annotation.x -= time;

        // Runs after the shift, so the rate window starts at the new exit time of 0.
        updateRates(LogbookModel.getInstance().getJump(jumpIndex));
        LogbookModel.getInstance().getJump(jumpIndex).setEditMode(EditMode.Manual);
        LogbookModel.getInstance().getJump(jumpIndex).markModified();
        // The table row refresh targets the first selected row, not jumpIndex.
        LogbookModel.getInstance().fireTableRowsUpdated(JumpSelectionController.selectedRows[0], JumpSelectionController.selectedRows[0]);
        PropertyChangeRegistry change = PropertyChangeRegistry.getInstance();
        change.firePropertyChange(this, strings[1], LogbookModel.getInstance().getJump(jumpIndex));

        LogbookModel.getInstance().refresh();
    }

    /**
     * Sets the free-fall time to the rounded time and the deployment altitude to the interpolated
     * altitude at time. knownPoint is the last index below pointCount−1 with t ≤ time. Example:
     * (t=10, 1200) and (t=11, 1150) at time 10.4 give 1200 + (−50)·0.4 = 1180.
     */
    @Override
    public void setDeploymentAt(int jumpIndex, double time) {
        int knownPoint = 0;
        for (int i = 0; i < pointCount - 1; i++)
            if (points[i].t <= time) knownPoint = i;

        LogbookModel.getInstance().getJump(jumpIndex).setFreeFallTime((int) Math.round(time));
        LogbookModel.getInstance().getJump(jumpIndex).setDeploymentAltitude((int) Math.round(points[knownPoint].depth
                + (points[knownPoint + 1].depth - points[knownPoint].depth) * ((time - points[knownPoint].t) / (points[knownPoint + 1].t - points[knownPoint].t))));
        // Called after setFreeFallTime so the rate window ends at the new deployment time.
        updateRates(LogbookModel.getInstance().getJump(jumpIndex));

        LogbookModel.getInstance().getJump(jumpIndex).setEditMode(EditMode.Manual);
        LogbookModel.getInstance().getJump(jumpIndex).markModified();
        LogbookModel.getInstance().fireTableRowsUpdated(JumpSelectionController.selectedRows[0], JumpSelectionController.selectedRows[0]);
        PropertyChangeRegistry change = PropertyChangeRegistry.getInstance();
        change.firePropertyChange(this, strings[1], LogbookModel.getInstance().getJump(jumpIndex));
        LogbookModel.getInstance().refresh();
    }

    /**
     * Does nothing when the free-fall time is below 1. firstPoint is the last index with t < 0 (0
     * if none) and lastPoint the last with t < freeFallTime. The average covers the smoothed
     * tangents from firstPoint up to but excluding lastPoint. Example: indices 2..4 with tangents
     * 40, 50, 60 give an average of 50 and a maximum of 60.
     */
    @Override
    public void updateRates(Jump jump) {
        double freeFallTime = jump.getFreeFallTime();
        if (freeFallTime < 1)
            return;
        compute(false);

        int firstPoint = 0, lastPoint = 0;
        // Because maximum starts at 0 and negative averages are clamped, both stored rates are
        // never negative.
        double maximum = 0, tangentSum = 0;

        for (int i = 0; i < pointCount; i++) {
            if (points[i].t < 0)
                firstPoint = i;
            if (points[i].t < freeFallTime)
                lastPoint = i;
        }
        for (int i = firstPoint; i < lastPoint; i++) {
            tangentSum += tangents[i];
            if (tangents[i] > maximum)
                maximum = tangents[i];
        }
        if (lastPoint > firstPoint)
            tangentSum /= (lastPoint - firstPoint);
        double averageRate = (tangentSum < 0 ? 0 : tangentSum);
        double maximumRate = (maximum < 0 ? 0 : maximum);

        jump.setAverageRate(averageRate);
        jump.setMaximumRate(maximumRate);
    }

    /**
     * Lowers the exit altitude, the deployment altitude and every depth by altitude and adds
     * altitude to shift, so depth + shift stays the same. Example: altitude 100 turns depth 3000,
     * shift 0 into 2900 and 100.
     */
    @Override
    public void setGroundAt(int jumpIndex, double altitude) {
        LogbookModel.getInstance().getJump(jumpIndex).setExitAltitude((int) Math.round(LogbookModel.getInstance().getJump(jumpIndex).getExitAltitude() - altitude));
        LogbookModel.getInstance().getJump(jumpIndex).setDeploymentAltitude((int) Math.round(LogbookModel.getInstance().getJump(jumpIndex).getDeploymentAltitude() - altitude));
        shift += altitude;
        for (int i = 0; i < pointCount; i++)
            points[i].depth -= altitude;
        compute(true);
        LogbookModel.getInstance().getJump(jumpIndex).markModified();
        LogbookModel.getInstance().fireTableRowsUpdated(JumpSelectionController.selectedRows[0], JumpSelectionController.selectedRows[0]);
        PropertyChangeRegistry change = PropertyChangeRegistry.getInstance();
        change.firePropertyChange(this, strings[1], LogbookModel.getInstance().getJump(jumpIndex));
        LogbookModel.getInstance().refresh();
    }

    /**
     * Passes the difference between the new and current free-fall time to the jump's applyOffset;
     * the points themselves are not changed here.
     */
    @Override
    public void setFreeFallTime(int jumpIndex, int freeFallTime) {
        LogbookModel.getInstance().getJump(jumpIndex).applyOffset(freeFallTime - LogbookModel.getInstance().getJump(jumpIndex).getFreeFallTime());
        LogbookModel.getInstance().getJump(jumpIndex).setEditMode(EditMode.Manual);
        LogbookModel.getInstance().getJump(jumpIndex).markModified();
        LogbookModel.getInstance().fireTableRowsUpdated(JumpSelectionController.selectedRows[0], JumpSelectionController.selectedRows[0]);
        PropertyChangeRegistry change = PropertyChangeRegistry.getInstance();
        change.firePropertyChange(this, strings[1], LogbookModel.getInstance().getJump(jumpIndex));
        LogbookModel.getInstance().refresh();
    }

    /**
     * Replaces shift without a forced compute, so limits keep the old elevation until something
     * calls compute(true).
     */
    @Override
    public void setGroundElevation(int jumpIndex, double elevation) {
        shift = elevation;
        LogbookModel.getInstance().getJump(jumpIndex).markModified();
        LogbookModel.getInstance().refresh();
    }

    /**
     * Example: 10 points and no labels give 6 + 20 + 20 + 2 = 48; labelsSize adds the per-label
     * share.
     */
    @Override
    public int getCount() {
        return 6 + (pointCount * 2) + (2 * pointCount) + 2 + labelsSize();
    }

    /**
     * Returns the live buffer, which is null once allocate has run.
     */
    public Vector<Waypoint> getPendingPoints() {
        return pendingPoints;
    }

    /**
     * Returns the internal array itself, so changes to its waypoints affect this curve directly.
     */
    @Override
    public Waypoint[] getPoints() {
        compute(false);
        return points;
    }

    /**
     * Linear scan returning the first point with t ≥ time, or null when every point is earlier.
     */
    @Override
    public Waypoint findPoint(double time) {
        compute(false);
        int i;
        for (i = 0; (i < points.length) && (points[i].t < time); ++i)
            ;
        return (i < points.length ? points[i] : null);
    }

    /**
     * No range check, so an invalid index throws ArrayIndexOutOfBoundsException, unlike the
     * NaN-returning getters below.
     */
    @Override
    public Waypoint getPoint(int index) {
        compute(false);
        return points[index];
    }

    @Override
    public double[] getTimes() {
        compute(false);
        return times;
    }

    @Override
    public double getTime(int index) {
        compute(false);
        return (index >= 0) && (index < pointCount) ? times[index] : Double.NaN;
    }

    @Override
    public double[] getAltitudes() {
        compute(false);
        return values;
    }

    @Override
    public double getAltitude(int index) {
        compute(false);
        return (index >= 0) && (index < pointCount) ? values[index] : Double.NaN;
    }

    /**
     * The sample goes into pendingPoints and is visible only after allocate; createBasic takes
     * altitude before time.
     */
    public void addPoint(double time, double altitude) {
        pendingPoints.add(Waypoint.createBasic(strings[0], altitude, time));
    }

    public double[] getTangents() {
        compute(false);

        return tangents;
    }

    @Override
    public double getRawRate(int index) {
        compute(false);
        return (index >= 0) && (index < pointCount) ? tangents[index] : Double.NaN;
    }

    public double[] getCorrectedRates() {
        compute(false);
        return limits;
    }

    @Override
    public double getCorrectedRate(int index) {
        compute(false);
        return (index >= 0) && (index < pointCount) ? limits[index] : Double.NaN;
    }

    /**
     * Chooses the smoothed raw slopes or the smoothed corrected rates by the user setting.
     */
    @Override
    public double[] getRates() {
        return (Settings.showRawRates() ? getTangents() : getCorrectedRates());
    }

    @Override
    public double getElapsedTime(int index) {
        compute(false);
        return (index >= 0) && (index < pointCount) ? (points[index].t - points[0].t) : Double.NaN;
    }

    /**
     * Measures from the first point to the point after index, so the last index gives NaN.
     */
    @Override
    public double getElapsedTimeAfter(int index) {
        compute(false);
        return (index + 1 >= 0) && (index + 1 < pointCount) ? (points[index + 1].t - points[0].t) : Double.NaN;
    }

    /**
     * The header is built from strings chosen by the metric and hourly-speed settings. Each row
     * holds time, rounded altitude, raw rate and corrected rate, separated by tabs, with one
     * decimal for time and rates, all converted to the selected units.
     */
    @Override
    public String getPointTable() {
        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(1);
        format.setMinimumFractionDigits(1);
        compute(false);
        String name = (strings[14] + ((AppUtils.isMetric() ? "" : strings[17]) +
                strings[19] + (AppUtils.isHourlySpeed() ? (AppUtils.isMetric() ? strings[21] : strings[22]) :
                (AppUtils.isMetric() ? strings[16] : strings[15])) + strings[18] + (AppUtils.isHourlySpeed() ? (AppUtils.isMetric() ? strings[21] : strings[22]) :
                (AppUtils.isMetric() ? strings[16] : strings[15])) + strings[20]));
        for (int i = 0; i < pointCount; i++) {
            name = name + (format.format(points[i].t) + "\t" + Math.round(UnitConversion.convertAltitude(AppUtils.isMetric(), points[i].depth)) + "\t" +
                    format.format(UnitConversion.convertRate(AppUtils.isHourlySpeed(), AppUtils.isMetric(), tangents[i])) + "\t" + format.format(UnitConversion.convertRate(AppUtils.isHourlySpeed(), AppUtils.isMetric(), limits[i])) + "\n");
        }
        return name;
    }

    /**
     * Writes a header with base, pointCount and shift, then counted sections of time/depth pairs
     * and of labels; the capacity hint allows about 25 characters per point.
     */
    @Override
    public String toString() {
        // Save all data to a string
        StringBuilder stream = new StringBuilder();
        stream.append(strings[5] + base + strings[7] + pointCount
                + strings[10] + shift + "\n");
        stream.append(strings[9] + pointCount + strings[8]);
        stream.ensureCapacity(stream.length() + 25 * (pointCount + 1));
        stream.append(strings[2] + (points == null ? 0 : points.length) + strings[12]);
        if (points != null)
            for (Waypoint point : points)
                stream.append(point.t + strings[11] + point.depth + strings[13]);
        stream.append(strings[4] + (labels == null ? 0 : labels.size()) + strings[6]);
        if (labels != null) {
            stream.ensureCapacity(stream.length() + labelsSize());
            for (Annotation annotation : labels)
                stream.append("" + annotation.x + strings[7] + annotation.y + strings[3] + annotation.text + "\n");
        }

        return stream.toString();
    }

    /**
     * Deep copy: each waypoint is cloned and each label rebuilt, so edits to the copy do not reach
     * this curve. It needs points and the four derived arrays to exist, as after compute.
     */
    @Override
    public SplineCurve clone() {
        SplineCurve mirror = new SplineCurve();
        mirror.base = base;
        mirror.shift = shift;
        mirror.pointCount = pointCount;
        mirror.initialized = initialized;
        mirror.smoothed = smoothed;
        mirror.points = points.clone();
        for (int i = 0; i < points.length; i++)
            mirror.points[i] = points[i].clone();
        mirror.times = times.clone();
        mirror.values = values.clone();
        mirror.tangents = tangents.clone();
        mirror.limits = limits.clone();
        mirror.labels = (labels == null ? null : (ArrayList<Annotation>) labels.clone());
        for (int i = 0; mirror.labels != null && i < labels.size(); i++)
            mirror.labels.set(i, new Annotation(labels.get(i).x, labels.get(i).y, labels.get(i).text));

        return mirror;
    }

    /**
     * The list is created on first use, and negative altitudes are stored as 0.
     */
    @Override
    public void addLabel(double time, double altitude, String text) {
        if (labels == null) labels = new ArrayList<Annotation>();
        labels.add(new Annotation(time, (altitude < 0 ? 0 : altitude), text));
    }

    @Override
    public Annotation getAnnotation(int index) {
        return labels.get(index);
    }

    /**
     * Removes only the first label with matching text. An emptied list is set back to null, so
     * labelsSize and toString treat it as having no labels. labels must be non-null on entry.
     */
    @Override
    public void removeAnnotation(String text) {
        for (int i = 0; i < labels.size(); i++)
            if (text.equals(labels.get(i).text)) {
                labels.remove(i);
                break;
            }
        labels = (labels.size() == 0 ? null : labels);
    }

    @Override
    public void removeAnnotations() {
        labels.clear();
        labels = null;
    }

    /**
     * Counts 4 per label plus text length + 1. Example: labels "A" and "BC" give 8 + 2 + 3 = 13.
     */
    public int labelsSize() {
        int labelSize = 0;
        if (labels != null) {
            labelSize += 4 * labels.size();
            for (Annotation label : labels)
                labelSize += label.text.length() + 1;
        }

        return labelSize;
    }

    /**
     * Returns the live list, or null when there are no labels.
     */
    @Override
    public ArrayList<Annotation> getAnnotations() {
        return labels;
    }
}
