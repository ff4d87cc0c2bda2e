/*
 * Pans the globe view of a WorldWindPanel to a waypoint when run, so the move can be handed to
 * another thread or queue.
 */
package seldanor;

import gov.nasa.worldwind.geom.Angle;
import gov.nasa.worldwind.geom.Position;
import gov.nasa.worldwind.view.orbit.BasicOrbitView;

class FlyToTask implements Runnable
{
	final Waypoint target;
	final WorldWindPanel owner;
	
	FlyToTask(WorldWindPanel panel, Waypoint wp)
	{
		owner = panel;
		target = wp;
	}

	/**
	 * Centers at ground level with heading from the bearing, zero pitch, and zoom twice the
	 * waypoint depth, e.g. depth 500 gives 1000.
	 */
	@Override
	public void run()
	{
	    ((BasicOrbitView)WorldWindPanel.getCanvas(owner).getView()).addPanToAnimator(
	        	Position.fromDegrees(target.la, target.lo, 0.0),
	        	Angle.fromDegrees(target.bearing), Angle.ZERO,
	        	target.depth * 2.0);	
	}
}
