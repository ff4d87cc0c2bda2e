/*
 * Holds a bearing and distance and builds them from a GeoPoint offset: the bearing is the angle
 * from the la axis toward the lo axis in degrees, the distance 60 times the offset's length.
 * Adding two vectors converts this one to a GeoPoint, lets GeoPoint.addPolar do the sum and
 * converts the result back.
 */
package seldanor;

public class PolarVector {
    public double bearing;
    public double distance;
    private static final String[] strings;

    static {
        // XOR-decodes the string constants
        String[] strArr = new String[2];
        int i = 0;
        String s = "";
        decode:
        while (true) {
            char[] cArr = s.toCharArray();
            int length = cArr.length;
            int i2 = 0;
            while (length > i2) {
                char c = cArr[i2];
                cArr[i2] = (char) ((i2 % 5 != 0 ? i2 % 5 != 1 ? i2 % 5 != 2 ? i2 % 5 != 3 ? 51 : 44 : 39 : 113 : 96) ^ c);
                i2++;
            }
            s = new String(cArr).intern();
            switch (i) {
                case 0:
                    strArr[0] = s;
                    s = "";
                    i = 1;
                    break;
                default:
                    strArr[1] = s;
                    break decode;
            }
        }
        strings = strArr;
    }

    public PolarVector() {
        this(0.0d, 0.0d);
    }

    public PolarVector(double bearing, double distance) {
        this.bearing = bearing;
        this.distance = distance;
    }

    public PolarVector(GeoPoint v) {
        // atan2 gives radians between -π and π; dividing by π/180 turns them into degrees, so la
        // 0, lo -1 gives -90.
        this.bearing = Math.atan2(v.lo, v.la) / 0.017453292519943295d;
        // Only with GeoPoint.callCount at 0 do negative bearings wrap into 0 to 360, turning -90
        // into 270.
        if (GeoPoint.callCount == 0) {
            try {
                if (this.bearing < 0.0d) {
                    this.bearing += 360.0d;
                }
            } catch (RuntimeException re) {
                throw re;
            }
        }
        // Example: la 3 and lo 4 have length 5, giving distance 300.
        this.distance = 60.0d * Math.sqrt((v.la * v.la) + (v.lo * v.lo));
    }

    public PolarVector add(PolarVector v) {
        return new PolarVector(new GeoPoint(this).addPolar(v));
    }

    @Override
    public String toString() {
        // Bearing and distance are joined with strings[1] between them and strings[0] after.
        return this.bearing + strings[1] + this.distance + strings[0];
    }
}
