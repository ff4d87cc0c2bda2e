/*
 * Models a point with a PointType, an optional XStream-serialized value t, and transient values
 * derived against a preceding point. Static factories build points from a type name plus altitude
 * and t, or from coordinates with a Date, a scale, or float coordinates with epoch milliseconds.
 * The parse methods fill coordinates, elevation and time from text, but only while callCount is
 * zero. computeDerived then fills the transient fields from the previous point, and toString
 * prints them using one-, three- and nine-digit formats and labels from a static string table.
 */
package seldanor;

import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

public class Waypoint extends TimedPoint implements Cloneable {
  /**
   * Written by XStream as an XML attribute rather than a child element. Only createBasic sets it.
   */
  @XStreamAsAttribute
  public Double t;
  /**
   * Transient, so skipped by Java serialization and by XStream. All but scale are filled by
   * computeDerived, and scale is set only by createScaled.
   */
  public transient double ratio, distance, bearing, altitudeGain, slope, depth2,
      delta, offset, spread, peak, scale;
  public transient String name;
  public transient PointType type;
  private static NumberFormat preciseFormat, tripleFormat, singleFormat;

  static {
    // A fixed US locale keeps '.' as the decimal separator. With exact digit counts, 1.5 formats
    // as 1.500000000, 1.500 and 1.5.
    preciseFormat = NumberFormat.getInstance(Locale.US);
    preciseFormat.setMinimumFractionDigits(9);
    preciseFormat.setMaximumFractionDigits(9);
    tripleFormat = NumberFormat.getInstance(Locale.US);
    tripleFormat.setMinimumFractionDigits(3);
    tripleFormat.setMaximumFractionDigits(3);
    singleFormat = NumberFormat.getInstance(Locale.US);
    singleFormat.setMinimumFractionDigits(1);
    singleFormat.setMaximumFractionDigits(1);
  }

  public Waypoint(String type) {
    // The name is upper-cased before lookup, so "wpt" maps to WPT. An unknown name throws
    // IllegalArgumentException.
    this.type = PointType.valueOf(type.toUpperCase());
  }

	private Waypoint(String type, double lat, double lon, double ele, Date time,
      double s) {
    super(lat, lon, ele, time);
    this.type = PointType.valueOf(type.toUpperCase());
    scale = s;
  }

	private Waypoint(String type, double lat, double lon, double ele, Date time) {
    super(lat, lon, ele, time);
    this.type = PointType.valueOf(type.toUpperCase());
  }

  /**
   * Sets only the altitude, stored in depth, and t, boxed into a Double.
   */
  public static Waypoint createBasic(String type, double altitude, double time) {
    Waypoint wpt = new Waypoint(type);
    wpt.depth = altitude;
    wpt.t = Double.valueOf(time);
    return wpt;
  }

  public static Waypoint createTimed(String type, double lat, double lon,
      double ele, Date time) {
    return new Waypoint(type, lat, lon, ele, time);
  }

  public static Waypoint createScaled(String type, double lat, double lon,
      double ele, Date time, double s) {
    return new Waypoint(type, lat, lon, ele, time, s);
  }

  public static Waypoint createFromFloats(String type, float lat, float lon,
      float ele, long time) {
    return new Waypoint(type, Base64Codec.toDouble(lat), Base64Codec.toDouble(lon),
        ele, new Date(time));
  }

  /**
   * Parses with the US nine-digit format, so "12.5m" gives 12.5 because trailing text is ignored,
   * and "12,5" gives 125 because the comma is read as grouping. A nonzero callCount or null text
   * does nothing.
   */
  void parseLatitude(String lat) {
    if (callCount == 0 && lat != null)
      try {
        la = preciseFormat.parse(lat).doubleValue();
      } catch (ParseException ex) {
        // unparsable input leaves the value unchanged
      }
  }

  /**
   * Same rules as parseLatitude, storing into lo.
   */
  void parseLongitude(String lon) {
    if (callCount == 0 && lon != null)
      try {
        lo = preciseFormat.parse(lon).doubleValue();
      } catch (ParseException ex) {
        // unparsable input leaves the value unchanged
      }
  }

  /**
   * Same rules as parseLatitude, storing into depth, the field createBasic uses for altitude.
   */
  void parseElevation(String ele) {
    if (callCount == 0 && ele != null)
      try {
        depth = preciseFormat.parse(ele).doubleValue();
      } catch (ParseException ex) {
        // unparsable input leaves the value unchanged
      }
  }

  /**
   * Only the checked ParseException from CalendarFormat.parse is caught, so any other exception
   * propagates to the caller.
   */
  void parseTime(String time) {
    if (callCount == 0 && time != null)
      try {
        timestamp = CalendarFormat.parse(time);
      } catch (ParseException ex) {
        // unparsable input leaves the value unchanged
      }
  }

  void setName(String finalName) {
    name = finalName;
  }

  public double bearingRateTo(Waypoint dest) {
    // With callCount zero, this is the change in delta from this point to dest divided by
    // secondsTo(dest), or NaN when that time is zero. For example, delta 10 here and 40 at dest
    // over 15 seconds gives (40 - 10) / 15 = 2.
    return callCount != 0 ? secondsTo(dest) / 0d : secondsTo(dest) == 0d ? Double.NaN : (dest.delta - delta)
        / secondsTo(dest);
  }

  /** A copy of this point with values of its own. */
  @Override
  public Waypoint clone() {
    try {
      // Because the class is Cloneable, super.clone cannot throw here, and the catch only turns
      // that impossible case into an AssertionError. Reference fields such as name and t point to
      // the same objects in both copies.
      return (Waypoint) super.clone();
    } catch (CloneNotSupportedException ex) {
      throw new AssertionError(ex);
    }
  }

  /** Calculates derived values. */
  void computeDerived(Waypoint prev) {
    // prev must be the point before this one. delta has to be set before offset, because
    // bearingRateTo reads this point's delta.
    altitudeGain = depthDifference(prev);
    distance = distanceMeters(prev);
    delta = -bearingTo(prev);
    offset = bearingRateTo(prev);
    ratio = secondsTo(prev);
    depth2 = verticalSpeedTo(prev);
    slope = speedTo(prev);
    peak = gradientTo(prev);
    spread = angleTo(prev);
  }

  @Override
  public String toString() {
    // Distance, slope and delta appear only for non-WPT points while callCount is zero. Gain,
    // depth2, ratio and peak appear for any non-WPT point. A null timestamp prints strings[11]
    // when callCount is zero.
    return new StringBuilder().append(strings[1]).
    append(type).append(strings[3]).append(super.toString()).
    append(callCount == 0 && type != PointType.WPT ? 
        strings[7] +
            singleFormat.format(distance) + strings[4] + singleFormat.format(slope) +
            strings[2] + singleFormat.format(delta) + "" : "").
            append(type != PointType.WPT ? 
                strings[5] + singleFormat.format(altitudeGain) +
                    strings[6] + singleFormat.format(depth2) + strings[0] : "").
                    append(strings[9]).
                    append(timestamp != null || callCount != 0 ? timestamp : strings[11]).
                    append(type != PointType.WPT ? strings[8] +
                        preciseFormat.format(ratio) + strings[10] + 
                        tripleFormat.format(peak) : "").toString();
  }

  private static transient final String strings[];
  // Decodes the XOR-encoded string table.
  static {
    // Twelve slots are filled in order 0 through 11, one per decode pass, before being published
    // to strings, and toString reads every slot.
    String[] decoded = new String[12];
    String[] target = decoded;
    int index = 0;
    String encoded = "";
    int next = -1;
    decode: while (true) {
      int current = next;
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int pos = 0;
      int end = length;
      char[] buffer = chars;
      int state;
      if (length == 1) {
        state = 0;
      } else {
        state = 1;
      }
      while (true) {
        if (state == 0) {
          char[] work = buffer;
          int at = pos;
          while (true) {
            char ch = work[at];
            int key;
            // The key for each character repeats every five positions and is chosen by pos mod 5.
            switch (pos % 5) {
            case 0:
              key = 97;
              break;
            case 1:
              key = 99;
              break;
            case 2:
              key = 84;
              break;
            case 3:
              key = 5;
              break;
            default:
              key = 103;
              break;
            }
            work[at] = (char) (ch ^ key);
            pos++;
            if (end != 0) {
              break;
            }
            work = buffer;
            at = end;
          }
          state = 1;
          continue;
        }
        if (end <= pos) {
          String value = new String(buffer).intern();
          switch (current) {
          case 0:
            target[index] = value;
            target = decoded;
            index = 2;
            encoded = "";
            next = 1;
            continue decode;
          case 1:
            target[index] = value;
            target = decoded;
            index = 3;
            encoded = "";
            next = 2;
            continue decode;
          case 2:
            target[index] = value;
            target = decoded;
            index = 4;
            encoded = "";
            next = 3;
            continue decode;
          case 3:
            target[index] = value;
            target = decoded;
            index = 5;
            encoded = "";
            next = 4;
            continue decode;
          case 4:
            target[index] = value;
            target = decoded;
            index = 6;
            encoded = "";
            next = 5;
            continue decode;
          case 5:
            target[index] = value;
            target = decoded;
            index = 7;
            encoded = "";
            next = 6;
            continue decode;
          case 6:
            target[index] = value;
            target = decoded;
            index = 8;
            encoded = "";
            next = 7;
            continue decode;
          case 7:
            target[index] = value;
            target = decoded;
            index = 9;
            encoded = "";
            next = 8;
            continue decode;
          case 8:
            target[index] = value;
            target = decoded;
            index = 10;
            encoded = "";
            next = 9;
            continue decode;
          case 9:
            target[index] = value;
            target = decoded;
            index = 11;
            encoded = "";
            next = 10;
            continue decode;
          case 10:
            target[index] = value;
            strings = decoded;
            break decode;
          default:
            target[index] = value;
            target = decoded;
            index = 1;
            encoded = "";
            next = 0;
            continue decode;
          }
        }
        state = 0;
      }
    }
  }
}
