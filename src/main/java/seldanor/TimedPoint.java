package seldanor;

import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.util.Date;

/**
 * A point with a timestamp.
 */
public class TimedPoint extends Point3D
{
	/**
	 * The moment this point was recorded
	 */
	@XStreamOmitField
	public Date timestamp;
	
	/**
	 * Initializes a new empty TimedPoint instance.
	 */
	public TimedPoint()
	{
		
	}

	/**
	 * Initializes a new TimedPoint instance.
	 * 
	 * @param lat The latitude.
	 * @param lon The longitude.
	 * @param depth The depth.
	 * @param timestamp The moment this point was recorded.
	 */
	public TimedPoint(double lat, double lon, double depth, Date timestamp)
	{
		super(lat, lon, depth);
		this.timestamp = timestamp;
	}
	
	/** Returns the number of seconds between this point and an
	 * other point. 
	 * 
	 * @param other The other point.
	 * @return The number of seconds between the instances.
	 */
	public double secondsTo(final TimedPoint other)
	{
		return (other.timestamp.getTime() - timestamp.getTime()) / 1000d;
	}

	/**
	 * Returns the speed of this point to another point, in m/s.
	 * 
	 * @param other The other point.
	 * @return The speed in m/s, or NaN if the timestamps are equal.
	 */
	public double speedTo(final TimedPoint other)
	{
		return secondsTo(other) != 0D
			   ? distanceMeters(other) / secondsTo(other)
			   : Double.NaN;
	}

	/**
	 * Returns the depth difference to another point per second.
	 * 
	 * @param other The other point.
	 * @return The rate per second, or NaN if the timestamps are equal.
	 */
	public double verticalSpeedTo(final TimedPoint other)
	{
		return secondsTo(other) != 0D
			   ? depthDifference(other) / secondsTo(other)
			   : Double.NaN;
	}

	@Override
	public String toString()
	{
		return super.toString() + text.s[0] + timestamp;
	}
	
	private static final String[] strings =
	{
		/* 0 */ "",
	};
	
	private static final Strings text = new Strings(); static { text.decrypt(); }
	
	private static final class Strings
	{
		public String[] s;
		
		private Strings() {}
		
		public void decrypt()
		{
			s = new String[strings.length];

			for (int i = s.length; --i >= 0;)
				s[i] = decrypt(i);
		}
		
		public String decrypt(int index)
		{
			char[] chars = strings[index].toCharArray();
			
			for (int i = chars.length; --i >= 0;)
			{
				switch (i % 5)
				{
					case 0: chars[i] ^= 69; break;
					case 1: chars[i] ^= 89; break;
					case 2: chars[i] ^= 57; break;
					case 3: chars[i] ^= 75; break;
					default: chars[i] ^= 55; break;
				}
			}
			
			return new String(chars).intern();
		}
	}
}
