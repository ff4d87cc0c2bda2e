package seldanor;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Vector;

public class SplineTrack extends SplineCurve implements AltitudeProfile {
	/** Determines whether this track has been processed    */
	protected transient boolean computed = false;
	/** Distances along track */
	protected transient double[] distances;
	/** Bearings along track    */
	protected transient double[] bearings;
	/** Derivatives of distance along track wrt time */
	protected transient double[] derivatives;
	/** Angle rates along track wrt time (i.e. derivative of bearing) */
	protected transient double[] angleRates;
	/** Tangent angles of altitude over distance */
	protected transient double[] tangentAngles;

	/** Height of start point above lowest point */
	protected transient int offsetStart;
	/** Height of end point above lowest point */
	protected transient int offsetEnd;
	/** Time (in seconds) from start point to end point */
	protected transient int offsetMiddle;
	/** Time (in seconds) from end point to stop point */
	protected transient int offsetSpan = Integer.MAX_VALUE;
	/** Whether the wind points are applied to the track */
	protected transient boolean reversed = false;
	/** Wind points of this track   */
	protected transient Vector<AltitudePoint> windPoints = new Vector<AltitudePoint>();

	/** For saving only  */
	@XStreamAlias("winds")
	protected WindowSet winds;

	/**
	 * Constructs an empty track
	 */
	public SplineTrack(){
		super();
	}
	/**
	 * Writes out this model's internal wind set for easier serialization    
	 * @see java.io.Serializable   
	 */
	@Override
	protected Object writeReplace() {
		winds = windPoints != null && windPoints.size()>0 ?
				new WindowSet(windPoints.toArray(new AltitudePoint[0]), reversed)
				: null;
		super.writeReplace();
		return this;
	}
	/**
	 * Reads in internal wind set for easier serialization 
	 * @see java.io.Serializable  
	 */
	@Override
	protected Object readResolve() {
		super.readResolve();
		reversed = winds != null && winds.isApply();

		windPoints = winds!=null?
				winds.getWinds() : new Vector<AltitudePoint>();
		return this;
	}
	/**
	 * Causes model to initialize, given point data assigned. May be called repeatedly.
	 */
	@Override
	public void allocate(){
		if (initialized)
			return;

		if (pendingPoints!=null){
			pointCount = pendingPoints.size();
			points = pendingPoints.toArray(new Waypoint[0]);
			pendingPoints = null;
		}
		else
			pointCount = points.length;

		super.allocate();

		distances = new double[pointCount];
		bearings = new double[pointCount];
		derivatives = new double[pointCount];
		angleRates = new double[pointCount];
		tangentAngles = new double[pointCount];
	}
	/**
	 * Selects subset of model's extant points, caches them for later use
	 * 
	 * @param start    Start of range (in seconds) (inclusive)
	 * @param end      End of range (in seconds) (inclusive)
	 */
	public void selectRange(int start, int end){
		pendingPoints = new Vector<Waypoint>();

		for (Waypoint point : points){
			if (point.t<start)
				continue;

			if (point.t<=end)
				pendingPoints.add(point);
		}

		initialized = false;
		compute(true);
	}

	/**
	 * Selects subset of model's extant points, caches them 
	 * for later use, i.e. includes margin of 30 secs. on either end
	 * 
	 * @param start    Start of range (in seconds) (inclusive)
	 * @param end      End of range (in seconds) (inclusive)
	 */
	public void decimate(int start, int end){
		pendingPoints = new Vector<Waypoint>();

		Waypoint lastPoint = null;

		for (Waypoint point : points){
			// within 30 secs. of the range keep points 5 secs. apart, within 10 secs.
			// keep points 1 sec. apart, elsewhere keep points 10 secs. apart
			if (lastPoint==null
					|| (point.t>=start-30. && point.t<=end+30.
							&& point.t-lastPoint.t>=5)
					|| (point.t>=start-10. && point.t<=end+10.
							&& point.t-lastPoint.t>=1)
					|| point.t-lastPoint.t>=10){
				lastPoint = point;
				pendingPoints.add(point);
			}
		}

		initialized = false;
		compute(true);
	}

	/**
	 * Recalculates distances, bearings, tangent angles and derivatives along the track
	 * 
	 * @param force    whether to recalculate an already processed track
	 */
	@Override
	public void compute(boolean force){
		if (computed && !force)
			return;

		allocate();
		super.compute(force);

		if (pointCount == 0)
			return;

		// distances
		Waypoint point = points[0];
		point.distance = distances[0] = 0;
		point.bearing = bearings[0] = Double.NaN;
		point.peak = point.spread = tangentAngles[0] = Double.NaN;
		point = points[pointCount-1];
		point.bearing = point.distance = point.peak = point.spread
				= tangentAngles[pointCount-1] = Double.NaN;

		int skipStart = 0;

		for (int i=1; i<pointCount-1; ++i){
			PolarVector vector = points[i-1].toPolar(points[i]);

			// add the wind looked up from the neighbouring points' altitudes
			if (reversed && windPoints != null && windPoints.size()>0) {
				AltitudePoint wind = AltitudePoint.interpolateAt(windPoints,
						(points[i-1].depth + points[i].depth) / 2);

				vector = vector.add(new PolarVector(wind.direction,
						wind.speed*UnitConversion.convertTime(points[i].t-points[i-1].t)));
			}

			points[i].bearing = bearings[i] = vector.bearing;
			points[i].distance = distances[i] = distances[i-1]+UnitConversion.convertDistance(vector.distance);
			if (points[i].t<=0)
				skipStart = i;
		}

		if (pointCount >= 3)
			points[pointCount-1].distance = distances[pointCount-1] = 2*distances[pointCount-2]
					- distances[pointCount-3];
		else if (pointCount >= 2)
			points[pointCount-1].distance = distances[pointCount-1] = distances[pointCount-2];

		// smooth bearings via their sines and cosines
		double[] sines = new double[pointCount];
		double[] cosines = new double[pointCount];

		for(int i=1; i<pointCount-1; i++) {                
			sines[i] = Math.sin(Math.toRadians(bearings[i]));
			cosines[i] = Math.cos(Math.toRadians(bearings[i]));
		}

		sines = Smoothing.smoothRepeatedly(sines, 2);
		cosines = Smoothing.smoothRepeatedly(cosines, 2);

		for(int i=1; i<pointCount-1; i++) {
			bearings[i] = Math.toDegrees(Math.acos(cosines[i]) * Math.signum(sines[i]));
		}

		if (pointCount >= 3){
			bearings[0] = 2 * bearings[1] - bearings[2];
			bearings[pointCount-1] = 2. * bearings[pointCount-2]
					- bearings[pointCount-3];                    
		}
		else if (pointCount >= 2){
			bearings[0] = bearings[1];
			bearings[pointCount-1] = bearings[pointCount-2];                    
		}

		// keep bearings within [0, 360)
		for(int i=0; i<pointCount; i++) {
			if (bearings[i] < 0) 
				bearings[i] += 360.;
			if (bearings[i] >= 360.) 
				bearings[i] = bearings[i] - 360.;
		}

		// shift distances so that the track at time zero lies at distance zero
		int iPoint = 1;
		point = points[0];
		point.distance = distances[0] = -((pointCount > skipStart+1) ?
				distances[skipStart]-(distances[skipStart+1]-distances[skipStart])
						*(points[skipStart].t/(points[skipStart+1].t-
								points[skipStart].t)) : 0);

		for(int j = 1; j< pointCount ; j++)               
			points[j].distance = distances[iPoint++] += distances[0];

		// tangent angles of altitude over distance
		for(int j = 1; j<pointCount-1; j++){
			point = points[j];

			point.spread = tangentAngles[j] = Math.toDegrees(Math.atan2(
					points[j+1].depth-points[j-1].depth, 
					distances[j+1]-distances[j-1]));
			point.peak = -1./Math.tan(Math.toRadians(point.spread));
		}

		tangentAngles = Smoothing.smoothRepeatedly(tangentAngles, 3);

		// derivatives of distance and bearing over time
		point = points[pointCount-1];
		point.offset = angleRates[pointCount-1] = point.slope
				= derivatives[pointCount-1] = Double.NaN;
		point = points[0];
		point.offset = angleRates[0] = point.slope = derivatives[0] = Double.NaN;

		for(int i = 1; i<pointCount-1; i++){
			point = points[i];

			point.slope = derivatives[i] = (distances[i+1]-distances[i-1])
					/(points[i+1].t-points[i-1].t);

			double bearing = bearings[i+1]-bearings[i-1];

			while(bearing>180)
				bearing -= 360;                      
			while(bearing<-180)
				bearing += 360;

			// if not available, ignore 
			if (Double.isNaN(bearing)
					|| points[i+1].t.equals(points[i-1].t))
				point.offset = angleRates[i] = Double.NaN;
			else {
				point.offset = angleRates[i] = 
						bearing/(points[i+1].t-points[i-1].t);

				if (Double.isInfinite(angleRates[i]))
					point.offset = angleRates[i] = Double.NaN;
				else {
					while (angleRates[i]>180){
						point.offset = angleRates[i] -= 360;
					}

					while (angleRates[i] < -180){
						point.offset = angleRates[i] += 360;
					}
				}
			}
		}

		if (pointCount >= 2){
			point = points[0];
			point.slope = derivatives[0] = derivatives[1];
			point = points[pointCount-1];
			point.slope = derivatives[pointCount-1] = derivatives[pointCount-2];                    
		}

		// smooth derivatives and angle rates
		derivatives = Smoothing.smoothRepeatedly(derivatives, 3);
		angleRates = Smoothing.smoothRepeatedly(angleRates, 3);

		computed = true;
	}

	/**
	 * Populate provided text row with summary information taken from track
	 * @param summary
	 */
	void fillSummary(TextRow summary){
		if (pointCount == 0)
			return;

		// squared tangents, squared derivatives and their sum; -1 where not available
		double[] squaredTangents = new double[pointCount];
		double[] squaredDerivatives = new double[pointCount];
		double[] combined = new double[pointCount];

		for(int i=0; i<pointCount; i++) {
			squaredTangents[i] = Double.isNaN(tangents[i]) ? -1
					: tangents[i] * tangents[i];

			squaredDerivatives[i] = Double.isNaN(derivatives[i]) ? -1
					: derivatives[i] * derivatives[i]; 

			combined[i] = Double.isNaN(tangents[i]) 
					|| Double.isNaN(derivatives[i]) ? -1
							: squaredTangents[i] + squaredDerivatives[i];                
		}

		int startPoint = -1;
		int endPoint = -1;
		int stopPoint = -1;
		int peakPoint = 0;
		int lowPoint = pointCount-1;
		double peakAlt = Double.NEGATIVE_INFINITY;
		double lowAlt = Double.POSITIVE_INFINITY;

		for(int i=0; i<pointCount; i++) {
			// a new peak unsets all the points found so far
			if (points[i].depth >= peakAlt){
				peakAlt = points[i].depth-.5;
				peakPoint = i;
				startPoint = -1;
				endPoint = -1;
				stopPoint = -1;
			}

			// start point: first large tangent at or after the peak
			if (squaredTangents[i]>10*10
					&& squaredTangents[i]>=0
					&& startPoint<0
					&& points[i].t - points[peakPoint].t >= 0)
				startPoint = i;

			// end point: first smaller tangent at least 3 secs. after the start
			if (squaredTangents[i]<15*15
					&& squaredTangents[i]>=0
					&& endPoint<0
					&& startPoint>=0
					&& points[i].t - points[startPoint].t >= 3)
				endPoint = i;

			// stop point: first point with small combined value
			if (combined[i]<1*1
					&& combined[i]>=0
					&& stopPoint<0)
				stopPoint = i;

			if (points[i].depth<lowAlt){
				lowAlt = points[i].depth-.5;
				lowPoint = i;
			}
		}

		// move the start back over preceding large tangents
		for (int i = startPoint; i > 0 && squaredTangents[i]>6*6 && squaredTangents[i]>=0; i--)
			startPoint = i;

		if (startPoint == 3){
			do {
				--startPoint;
			} while (startPoint >= 0 && squaredTangents[startPoint] == -1);
			++startPoint;
		}

		if (startPoint<0)
			startPoint = peakPoint;

		if (endPoint<0 || endPoint<startPoint)
			endPoint = startPoint;

		if (stopPoint<0 || stopPoint<endPoint)
			stopPoint = lowPoint > endPoint ? lowPoint : endPoint;

		double offsetStartTime = points[startPoint].t;
		double offsetStartDist = distances[startPoint];
		double endCutoff = points[lowPoint].depth;

		offsetStart = (int)Math.round(points[startPoint].depth-endCutoff);
		offsetEnd = (int)Math.round(points[endPoint].depth-endCutoff);
		offsetMiddle = (int)Math.round(points[endPoint].t - offsetStartTime);
		offsetSpan = (int)Math.round(points[stopPoint].t - offsetStartTime - offsetMiddle);
		
		// make the start point the origin of time, distance and altitude
		summary.date = new Date(summary.date.getTime()
				+ Math.round(offsetStartTime*1000.));

		for (int i = 0; i < pointCount; ++i){
			points[i].t -= offsetStartTime;
			distances[i] -= offsetStartDist;
			points[i].distance = distances[i];
			points[i].depth -= endCutoff;
		}

		// start fresh
		shift = Double.NaN;

		if (TrackSettings.useReferenceLevel()){
			if (TrackSettings.useLocationReferenceLevel())
				shift = ReferenceLevels.levelAt(points[stopPoint].la,
						points[stopPoint].lo);
			else
				shift = TrackSettings.getReferenceLevel();
		}

		if (ReferenceLevels.isUnset(shift))
			shift = endCutoff;

		// fill in the summary only if none of its offsets is set yet
		if (summary.offsetStart != 0)
			return;

		if (summary.offsetEnd != 0)
			return;

		if (summary.offsetMiddle != 0)
			return;

		if (summary.offsetSpan != 0)
			return;

		summary.offsetStart = offsetStart;
		summary.offsetEnd = offsetEnd;
		summary.offsetMiddle = offsetMiddle;
		summary.offsetSpan = offsetSpan;
	}

	/**
	 * Removes the distance of the first point lying within tolerance of time
	 */
	@Override
	public void removePointNear(int jumpIndex, double time, double tolerance){
		int cutStart = 0;

		// find the first point within tolerance of time
		while (cutStart<pointCount
				&& Math.abs(points[cutStart].t-time)>tolerance)
			++cutStart;

		if (cutStart>=pointCount)
			return;

		double[] remaining = new double[pointCount-1];

		for (int i = 0; i<cutStart; ++i)
			remaining[i] = distances[i];
		for (int i = cutStart; i<pointCount-1; ++i)
			remaining[i] = distances[i+1];

		distances = remaining;

		super.removePointNear(jumpIndex, time, tolerance);
	}
	/**
	 * Drops distances of points lying before time plus tolerance
	 */
	@Override
	public void cutOffBefore(int jumpIndex, double time, double tolerance){
		int cutStart = 0;

		// remove starting entries from this track's distance matrix
		while (cutStart<pointCount
				&& points[cutStart].t-time < tolerance)
			++cutStart;

		if (cutStart>=pointCount-1)
			return;

		for (int j = cutStart; j<pointCount; j++){
			distances[j-cutStart] = distances[j];
		}

		super.cutOffBefore(jumpIndex, time, tolerance);
	}

	@Override
	public void cutOffAfter(int jumpIndex, double time, double tolerance){
		super.cutOffAfter(jumpIndex, time, tolerance);
	}

	/**
	 * Shortens the time to the stop point by the given value, clearing it when the
	 * value reaches past its end, and recalculates the track.
	 */
	@Override
	public void setExitAt(int jumpIndex, double time){
		super.setExitAt(jumpIndex, time);

		if (offsetSpan>0){
			if (offsetSpan>time)
				offsetSpan -= time;
			else
				offsetSpan = 0;
		}

		compute(true);
	}

	/**
	 * Getter for whether wind points are applied
	 * @return
	 */
	public boolean isWindApplied() {
		return reversed;
	}
	/**
	 * Setter for whether wind points are applied
	 * @param applied
	 */
	public void setWindApplied(boolean applied) {
		this.reversed = applied;
	}
	/**
	 * Clears wind points internal structure
	 */
	public void clearWindPoints(){
		windPoints = null;
	}
	/**
	 * Gets wind points for this model, if any
	 */
	public Vector<AltitudePoint> getWindPoints(){
		return windPoints;
	}
	/**
	 * Sort internal collection of wind points 
	 */
	public void sortWindPoints(){
		if (windPoints!=null)
			Collections.sort(windPoints, new WindAltitudeComparator(this));
	}
	/**
	 * Appends a new wind point to the internal set of such points. Does not check to
	 * ensure that point position matches any segment points in this model-no checking of
	 * any sort takes place
	 * 
	 * @param newPoint     New point
	 */
	public void addWindPoint(AltitudePoint newPoint){
		if (windPoints==null)
			windPoints = new Vector<AltitudePoint>();

		windPoints.add(newPoint);
	}
	/**
	 * Overload of wind point setter for convenience
	 */
	public void addWind(int altitude, int direction, double speed){
		addWindPoint(new AltitudePoint(altitude, direction, speed));
	}
	/**
	 * Gets tangent angles
	 */
	public double[] getTangentAngles(){
		compute(false);
		return tangentAngles;
	}
	/**
	 * Gets tangent angle for given point
	 */
	public double getTangentAngle(int point){
		compute(false);
		return point>=0 && point<pointCount ? tangentAngles[point] : 0;
	}
	/**
	 * Gets distances along model track
	 */
	public double[] getDistances(){
		compute(false);
		return distances;
	}
	/**
	 * Gets distances along model for given point
	 */
	public double getDistance(int point){
		compute(false);
		return point < 0 ? 0 : point < pointCount ? distances[point] : 0;
	}

	/**
	 * Gets distance of the first point not before the given time value.
	 */
	public double distanceAt(double time) {
		compute(false);

		int i = 0;
		while (i < pointCount) {
			if (!(points[i].t < time))
				break;

			++i;
		}

		return getDistance(i);
	}

	/**
	 * Gets derivative array.
	 */    
	public double[] getDerivatives(){
		compute(false);
		return derivatives;
	}

	/**
	 * Gets derivative for given point
	 */
	public double getDerivative(int point){
		compute(false);
		return point < 0 ? Double.NaN
				: point<pointCount ? derivatives[point]
						: Double.NaN;
	}

	/**
	 * Gets magnitude of derivative and tangent for given point
	 */
	public double getMagnitude(int point){
		compute(false);
		return point < 0 ? Double.NaN
				: point<pointCount ? Math.sqrt(derivatives[point]*derivatives[point]
						+tangents[point]*tangents[point])
						: Double.NaN;
	}

	/**
	 * Gets bearings
	 */
	public double[] getBearings(){
		compute(false);
		return bearings;
	}

	/**
	 * Gets bearing for the given point
	 */
	public double getBearing(int point){
		compute(false);
		return point<0?0
				: point<pointCount ? bearings[point]
						: 0;
	}

	/**
	 * Gets angle rates (of bearings)
	 */
	public double[] getAngleRates(){
		compute(false);
		return angleRates;
	}

	/**
	 * Gets angle rate for given point
	 */
	public double getAngleRate(int point){
		compute(false);
		return point<0?Double.NaN
				: point<pointCount ? angleRates[point]
						: Double.NaN;
	}
	/**
	 * Getter for pending points.
	 */
	@Override
	public Vector<Waypoint> getPendingPoints() {
		return pendingPoints;
	}

	@Override
	public int getCount(){
		return super.getCount()+2
				+4*pointCount
				+4*pointCount;
	}

	@Override
	public String getPointTable(){
		// Standardized number formats
		NumberFormat formatter = NumberFormat.getInstance();
		formatter.setMaximumFractionDigits(1);
		formatter.setMinimumFractionDigits(1);
		NumberFormat degreeFormat = NumberFormat.getInstance();
		degreeFormat.setMaximumFractionDigits(32);
		degreeFormat.setMinimumFractionDigits(1);

		compute(false);

		StringBuilder sb = new StringBuilder();

		sb.append(strings[4]+(TrackSettings.useAlternateUnits()?
				"" : strings[5])+strings[3])
				.append((TrackSettings.useAlternateRateUnits()
						? (TrackSettings.useAlternateUnits() ? strings[2] : strings[10])
						: (TrackSettings.useAlternateUnits() ? strings[9] : strings[6])))
				.append(strings[8])
				.append((TrackSettings.useAlternateRateUnits()
						? (TrackSettings.useAlternateUnits() ? strings[2] : strings[10])
						: (TrackSettings.useAlternateUnits() ? strings[9] : strings[6])))
				.append(strings[7]);

		String modelStats = sb.toString();

		for (int i = 0; i < pointCount; i++){
			modelStats+=(formatter.format(points[i].t)+"\t"
					+Math.round(UnitConversion.convertAltitude(
							TrackSettings.useAlternateUnits(), points[i].depth))+"\t"
					+degreeFormat.format(points[i].la)+"\t"
					+degreeFormat.format(points[i].lo)+"\t"
					+formatter.format(UnitConversion.convertRate(
							TrackSettings.useAlternateRateUnits(), 
							TrackSettings.useAlternateUnits(),
							tangents[i]))+"\t"
					+formatter.format(UnitConversion.convertRate(
							TrackSettings.useAlternateRateUnits(),
							TrackSettings.useAlternateUnits(),
							limits[i])) + "\n");
		}    

		return modelStats;
	}

	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder(super.toString());
		sb.ensureCapacity(sb.length()+(pointCount+1)*75);
		sb.append(strings[1]+pointCount+strings[0]);

		for(Waypoint point : points)
			sb.append(point+"\n");

		return sb.toString();
	}

	@Override
	public SplineTrack clone(){
		SplineTrack clone = new SplineTrack();

		clone.base = base;
		clone.shift = shift;
		clone.pointCount = pointCount;
		clone.initialized = initialized;
		clone.smoothed = smoothed;
		clone.points = points.clone();
		for (int i = 0; i < points.length; i++)
			clone.points[i] = points[i].clone();
		clone.times = times.clone();
		clone.values = values.clone();
		clone.tangents = tangents.clone();
		clone.limits = limits.clone();

		if (labels != null)
			clone.labels = (ArrayList)labels.clone();
		for (int i = 0; clone.labels != null && i < labels.size(); i++)
			clone.labels.set(i, new Annotation(labels.get(i).x, labels.get(i).y, labels.get(i).text));

		clone.computed = computed;
		clone.distances = distances.clone();
		clone.bearings = bearings.clone();
		clone.derivatives = derivatives.clone();
		clone.angleRates = angleRates.clone();
		clone.tangentAngles = tangentAngles.clone();

		clone.offsetStart = offsetStart;
		clone.offsetEnd = offsetEnd;
		clone.offsetMiddle = offsetMiddle;
		clone.offsetSpan = offsetSpan;

		clone.reversed = reversed;
		clone.windPoints = windPoints != null ? (Vector<AltitudePoint>) windPoints.clone() : null;

		return clone;
	}

	private static final String[] strings;

	// strings are stored masked and unmasked when the class loads
	static {
		String[] masked = { "", "", "", "", "", "", "", "", "", "", "" };
		String[] unmasked = new String[masked.length];

		for (int n = 0; n < masked.length; n++){
			char[] chars = masked[n].toCharArray();

			for (int i = 0; i < chars.length; i++){
				int mask;
				switch (i % 5){
				case 0: mask = 7; break;
				case 1: mask = 26; break;
				case 2: mask = 76; break;
				case 3: mask = 54; break;
				default: mask = 110; break;
				}
				chars[i] = (char) (chars[i] ^ mask);
			}

			unmasked[n] = new String(chars).intern();
		}

		strings = unmasked;
	}
}
