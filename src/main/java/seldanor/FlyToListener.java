/*
 * Reacts to a property change by choosing one of the owner's waypoints and starting a pan
 * animation on the owner's orbit view. The pan goes to the waypoint's latitude, longitude and
 * depth. The heading comes from delta and the pitch is 90 degrees plus peak. Each move is logged
 * at finest level, and nothing happens when the owner has no points.
 */
package seldanor;

import gov.nasa.worldwind.geom.Angle;
import gov.nasa.worldwind.geom.Position;
import gov.nasa.worldwind.view.orbit.BasicOrbitView;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class FlyToListener implements PropertyChangeListener
{
	final WorldWindPanel owner;

	FlyToListener( WorldWindPanel owner )
	{
		this.owner = owner;
	}

	// pans the view to the point matching the new value
	@Override
	public void propertyChange( PropertyChangeEvent event )
	{
		int mode = Config.mode;
		// This guard keeps the index below in range, since i is at least 0 and the array must have
		// an element.
		if( WorldWindPanel.getPoints( owner ) == null || WorldWindPanel.getPoints( owner ).length == 0 )
			return;

		// find the first point not below the new value, wrapping to the first one
		int i = 0;
		// When Config.mode is not 0, i stays 0, so the first point is always used.
		if( mode == 0 )
		{
			// The new value must be a Double or the cast throws. With t values 0, 5 and 10, a
			// value of 6 stops at i = 2, and a value of 11 runs off the end and wraps to 0.
			for( ; i < WorldWindPanel.getPoints( owner ).length; ++i )
				if( !( WorldWindPanel.getPoints( owner )[ i ].t < (Double)event.getNewValue() ))
					break;
			i = i == WorldWindPanel.getPoints( owner ).length ? 0 : i;
		}
		final Waypoint wp = WorldWindPanel.getPoints( owner )[ i ];
		AppLogger.getLogger().finest( logParts[1] + event.getNewValue() + logParts[3] + wp.la + logParts[4] + wp.lo + logParts[2] + wp.depth + logParts[0] + wp.delta + logParts[5] + wp.peak + "" );

		((BasicOrbitView)WorldWindPanel.getCanvas( owner ).getView()).addPanToAnimator(
					Position.fromDegrees( wp.la, wp.lo, wp.depth ),
					Angle.fromDegrees( wp.delta ),
					Angle.fromDegrees( 90.0 + wp.peak ),
					0.0 );
	}
	/**
	 * Filled in index order by the static block, but the log message uses the parts in the order
	 * 1, 3, 4, 2, 0, 5.
	 */
	private static final String[] logParts = new String[ 6 ];
	static {
		String[] encoded = { "", "", "", "", "", "" };
		for( int n = 0; n < encoded.length; ++n )
		{
			char[] chars = encoded[ n ].toCharArray();
			for( int k = 0, len = chars.length; k < len; ++k )
				chars[ k ] ^= ( k % 5 == 0 ? 0x2a :
					k % 5 == 1 ? 0x38 :
					k % 5 == 2 ? 0x1f :
					k % 5 == 3 ? 0x75 :
						0x20 );
			logParts[ n ] = new String( chars ).intern();
		}
	}

}
