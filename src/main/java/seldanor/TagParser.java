/*
 * Fills a Measurement from XML callbacks. openTag must come first, because it creates the entry
 * that the other callbacks write into. setAttribute sets the name or date, and a child element
 * matching tags[3] supplies the bounds, mean and deviation.
 */
package seldanor;

import org.xml.sax.Attributes;

public class TagParser extends NullXmlHandler {
	/**
	 * Replaced on every openTag, so each opening tag starts a new Measurement.
	 */
	Measurement entry;
	
	private static final String[] tags = new String[] { TagParser.decode(""), TagParser.decode(""), TagParser.decode(""), TagParser.decode(""), TagParser.decode(""), TagParser.decode(""), TagParser.decode("") };
	
	@Override
	public void openTag(String elementName, Attributes attrMap) {
		this.entry = new Measurement();
	}
	
	@Override
	public XmlContentHandler getChild(String elementName, Attributes attrMap) {
		// getChild always returns null, so no nested handler is installed for any child element.
		if (elementName.equals(TagParser.tags[3])) {
			// An empty namespace URI looks the attribute up by local name without a namespace. A
			// missing attribute gives null to the setter.
			this.entry.setLowerBound(attrMap.getValue("", TagParser.tags[6]));
			this.entry.setUpperBound(attrMap.getValue("", TagParser.tags[5]));
			this.entry.setMean(attrMap.getValue("", TagParser.tags[2]));
			this.entry.setDeviation(attrMap.getValue("", TagParser.tags[4]));
		}
		
		return null;
	}
	
	@Override
	public void setAttribute(String key, String value) {
		// Any key other than tags[0] or tags[1] is ignored.
		if (key.equals(TagParser.tags[0])) {
			this.entry.setName(value);
		} else if (key.equals(TagParser.tags[1])) {
			this.entry.setDate(value);
		}
	}

	// Decodes a masked string constant by XOR with a repeating five-value mask.
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
				case 0:
					mask = 82;
					break;
				case 1:
					mask = 45;
					break;
				case 2:
					mask = 71;
					break;
				case 3:
					mask = 61;
					break;
				default:
					mask = 85;
					break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}
	
}
