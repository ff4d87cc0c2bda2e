/*
 * Callbacks for markers being added, removed, renamed and updated, and for incoming data given as
 * two strings and a long.
 */
package seldanor;

public interface MarkerListener
{

	public abstract void onNodeAdded(Marker marker);

	public abstract void onDataReceived(java.lang.String s, java.lang.String s1, long l);

	public abstract void onNodeRemoved(Marker marker);

	public abstract void onNodeRenamed(Marker marker, java.lang.String s);

	public abstract void onNodeUpdated(Marker marker);
}
