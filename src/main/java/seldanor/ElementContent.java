package seldanor;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What an XML element held: its name, its attributes, the text of each of its child elements
 * and its own text.
 */
public class ElementContent {
	public String name;
	public Map<String, String> attributes = new LinkedHashMap<String, String>();
	public Map<String, String> values = new LinkedHashMap<String, String>();
	public String text;

	@Override
	public String toString() {
		return name + attributes + values + (text == null || text.isEmpty() ? "" : " " + text);
	}
}
