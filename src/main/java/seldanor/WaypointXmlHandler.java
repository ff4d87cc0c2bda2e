/*
 * Fills one Waypoint per element: openTag makes it from the tag name and reads latitude and
 * longitude from attributes, then setAttribute adds time, name or elevation. Each openTag replaces
 * current, so setAttribute needs an openTag first.
 */
package seldanor;

import org.xml.sax.Attributes;

public class WaypointXmlHandler extends NullXmlHandler {
	Waypoint current;
	Waypoint pending;

	@Override
	public void openTag(String qName, Attributes attributes) {
		this.current = new Waypoint(qName);
		this.current.parseLatitude(attributes.getValue("", AC[4]));
		this.current.parseLongitude(attributes.getValue("", AC[3]));
	}

	@Override
	public XmlContentHandler getChild(String name, Attributes attributes) {
		return null;
	}

	@Override
	public void setAttribute(String name, String value) {
		// Any other attribute name is ignored.
		if (name.equals(AC[2])) {
			this.current.parseTime(value);
		} else if (name.equals(AC[1])) {
			this.current.setName(value);
		} else if (name.equals(AC[0])) {
			this.current.parseElevation(value);
		}
	}

	private static final String[] AC;

	// Decodes the XOR-masked string table.
	static {
		String[] arrayOfString = { "", "", "", "", "" };
		char[] key = { 65, 49, 48, 66, 4 };
		// Each string's characters are XORed with the key entry at their index modulo five.
		for (int i = 0; i < arrayOfString.length; i++) {
			char[] arrayOfChar = arrayOfString[i].toCharArray();
			for (int j = 0; j < arrayOfChar.length; j++) {
				arrayOfChar[j] = (char) (arrayOfChar[j] ^ key[j % 5]);
			}
			arrayOfString[i] = new String(arrayOfChar).intern();
		}
		AC = arrayOfString;
	}
}
