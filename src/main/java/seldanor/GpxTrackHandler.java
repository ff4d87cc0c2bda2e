/*
 * Handles one track element. Each open tag starts a new Itinerary, and the child matching
 * STRINGS[3] is parsed by one shared GpxSegmentHandler. That handler's waypoint list is then added
 * to the itinerary as a segment. Attributes matching STRINGS[1], STRINGS[2] and STRINGS[0] fill
 * the name, description and category.
 */
package seldanor;

import org.xml.sax.Attributes;

public class GpxTrackHandler extends NullXmlHandler {

    protected GpxSegmentHandler segmentHandler = new GpxSegmentHandler();
	protected Itinerary itinerary;

	private static final String[] STRINGS = { decode(""), decode(""), decode(""), decode("") };

    @Override
    public void openTag(String qName, Attributes atts) {
        itinerary = new Itinerary();
        // Drops the list left over from a previous track before any segment of this one opens.
        segmentHandler.items = null;
    }
    @Override
    public XmlContentHandler getChild(String qName, Attributes atts) {
    	return qName.equals(STRINGS[3])
            ? segmentHandler
            : null;
    }
    @Override
    public void addChild(String localName, XmlContentHandler child) {
		if (child != segmentHandler) {
			return;
		}
		// While GeoPoint.callCount is zero, segments with no accepted waypoints are not added.
		if (GeoPoint.callCount == 0 && segmentHandler.items.isEmpty()) {
			return;
		}
		itinerary.addSegment(segmentHandler.items);
    }
    @Override
    public void setAttribute(String key, String value) {
        // Unmatched keys are ignored, and a later matching attribute overwrites an earlier one.
        if (key.equals(STRINGS[1]))
            itinerary.name = value;
        else if (key.equals(STRINGS[2]))
            itinerary.description = value;
        else if (key.equals(STRINGS[0]))
            itinerary.category = value;
    }

	// Decodes an XOR-masked string literal.
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		int i = 0;
		while (i < chars.length) {
			// The five XOR keys repeat by position modulo 5, and applying the routine twice gives
			// back the input.
			chars[i] ^= i % 5 == 0 ? 0x0F :
					i % 5 == 1 ? 0x33 :
					i % 5 == 2 ? 0x49 :
					i % 5 == 3 ? 0x1A :
						0x53;
			i++;
		}
		return new String(chars).intern();
	}

}
