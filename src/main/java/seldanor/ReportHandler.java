/*
 * Collects a name and value pair from the attributes of the tag that was opened last. openTag
 * starts a new NamePair, and setAttribute copies an attribute into it when the attribute's
 * qualified name equals one of two fixed strings.
 */
package seldanor;

import org.xml.sax.Attributes;

public class ReportHandler extends NullXmlHandler {
	NamePair report;

	/**
	 * Both strings are built once when the class loads.
	 */
	private static final String[] strings = new String[] { decode(""),
			decode("") };

	// Each character is XOR-scrambled with a repeating five-value key.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int mask;
			switch (index % 5) {
			case 0:
				mask = 101;
				break;
			case 1:
				mask = 114;
				break;
			case 2:
				mask = 2;
				break;
			case 3:
				mask = 83;
				break;
			default:
				mask = 24;
				break;
			}
			chars[index] = (char) (chars[index] ^ mask);
		}
		return new String(chars).intern();
	}

	@Override
	public void openTag(String qname, Attributes attributes) {
		// Each opened tag replaces the earlier pair, and setAttribute needs a pair to exist.
		report = new NamePair();
	}

	@Override
	public void setAttribute(String qname, String value) {
		boolean guard = AppState.guard;
		boolean matches = qname.equals(strings[1]);
		if (!guard) {
			if (matches) {
				report.name = value;
				return;
			}
			matches = qname.equals(strings[0]);
		}
		// When AppState.guard is true, only a match with strings[1] is tested, and it fills value.
		if (matches) {
			report.value = value;
		}
	}
}
