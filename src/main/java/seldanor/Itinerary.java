/*
 * Holds a named route as an ordered list of waypoint segments. toString builds a multi-line text:
 * a header of name, description and category, then a marker for each segment followed by its
 * waypoints, one per line.
 */
package seldanor;

import java.util.Vector;

public class Itinerary
{
	public String name;
	public String description;
	public String category;

	void addSegment( Vector<Waypoint> segment )
	{
		segments.add( segment );
	}

	@Override
	public String toString()
	{
		int mode = FlowState.mode;
		String text = labels[2] + name + labels[1] + description + labels[0] + category;
		// With no segments, only the header is returned. When FlowState.mode is not 0, the text
		// ends after the first segment's marker, with no waypoints.
		for( Vector<Waypoint> segment : segments )
		{
			// in the other mode only the first segment header is added
			if( mode != 0 )
				return text + labels[3];
			text += labels[3];
			for( Waypoint point : segment )
				text += "\n" + point;
		}
		return text;
	}

	/**
	 * Public and appended to by addSegment, so segments keep the order they were added in.
	 */
	public Vector<Vector<Waypoint>> segments = new Vector<Vector<Waypoint>>();
	private static final String[] labels = new String[ 4 ];
	static {
		String[] encoded = { "", "", "", "" };
		for( int n = 0; n < encoded.length; ++n )
		{
			char[] chars = encoded[ n ].toCharArray();
			for( int k = 0, len = chars.length; k < len; ++k )
				chars[ k ] ^= ( k % 5 == 0 ? 0x2b :
					k % 5 == 1 ? 0x15 :
					k % 5 == 2 ? 0x6c :
					k % 5 == 3 ? 0x06 :
						0x6d );
			labels[ n ] = new String( chars ).intern();
		}
	}

}
