/*
 * XML content handler for one track segment. Each open tag starts a fresh waypoint list, and child
 * elements matching the decoded element name go to one reused WaypointXmlHandler. Each finished
 * point that passes the checks in addChild is appended to the list. Accepted points are chained
 * through the child handler's pending field, so each one can derive values from the point accepted
 * before it.
 */
package seldanor;

import java.util.Vector;

import org.xml.sax.Attributes;

// Collects the complete waypoints reported by the child handler.
public class GpxSegmentHandler extends NullXmlHandler {
	/**
	 * One child handler instance serves every point of the segment; its current and pending fields
	 * carry state between addChild calls.
	 */
	protected WaypointXmlHandler pointHandler = new WaypointXmlHandler();
	Vector<Waypoint> items;
	private static final String elementName;
	
	// The element name is stored XOR-encoded and decoded once at class load.
	static {
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 21;
					break;
				case 1:
					key = 120;
					break;
				case 2:
					key = 108;
					break;
				case 3:
					key = 109;
					break;
				default:
					key = 44;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		elementName = new String(chars).intern();
	}
	
	public GpxSegmentHandler() { }

	@Override
	public void openTag(String name, Attributes atts) {
		// A new list is assigned rather than the old one cleared, so a list a parent already holds
		// is not emptied.
		items = new Vector<Waypoint>();
	}
	
	@Override
	public XmlContentHandler getChild(String name, Attributes atts) { 
		return name.equals(elementName)
			? pointHandler : null;
	}
	
	@Override
	public void addChild(String name, XmlContentHandler child) {
		// With a nonzero debug level the timestamp and coordinate checks are skipped and no
		// derived values are computed; the depth check still applies.
		boolean debug = RuntimeFlags.debugLevel != 0;
		if (child == pointHandler) {
			Waypoint waypoint = pointHandler.current;
			if (debug || ((waypoint != null) && (waypoint.timestamp != null))) {
				if (waypoint.depth != null) {
					if (debug || ((waypoint.la != null) && (waypoint.lo != null))) {
						if (!debug) {
							Waypoint previous = pointHandler.pending;
							if ((previous != null) && (previous.timestamp != null) && (previous.depth != null)
									&& (previous.la != null) && (previous.lo != null)) {
								// Derived values are computed only when the previously accepted
								// point also has a timestamp, a depth and both coordinates.
								pointHandler.current.computeDerived(pointHandler.pending);
							}
						}
						items.add(pointHandler.current);
						// The accepted point becomes the reference for the next one; a rejected
						// point leaves pending unchanged.
						pointHandler.pending = pointHandler.current;
					}
				}
			}
		}
	}
}
