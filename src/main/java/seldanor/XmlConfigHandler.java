/*
 * Builds one ParseResult per opened tag and fills it from the setAttribute callbacks that follow.
 * openTag must come first, because setAttribute writes into the current result; a matched name
 * arriving before any tag hits a null result. Each new tag discards the previous result. Unknown
 * attribute names are ignored.
 */
package seldanor;

import org.xml.sax.Attributes;

public class XmlConfigHandler extends NullXmlHandler
{
	/**
	 * This holds the result for the most recently opened tag and is replaced on every openTag, so
	 * it must be read before the next tag opens.
	 */
	ParseResult info;
	
	@Override
	public void openTag(String objectName, Attributes attrs)
	{
		info = new ParseResult();
	}

	@Override
	public void setAttribute(String name, String value)
	{
		// The first match wins. The two flags become true only when the value is exactly empty;
		// any other text sets them false.
		if (name.equals(strings[2]))
			info.firstText = value;
		else if (name.equals(strings[3]))
			info.secondText = value;
		else if (name.equals(strings[1]))
			info.firstFlag = value.equals("");
		else if (name.equals(strings[0]))
			info.secondFlag = value.equals("");
	}



	private static final String[] strings;
	static
	{
		String[] stringArray = new String[4];
		stringArray[0] = decode("");
		stringArray[1] = decode("");
		stringArray[2] = decode("");
		stringArray[3] = decode("");
		strings = stringArray;
	}

	// XOR-decodes an encrypted constant with a five-value repeating key
	private static String decode(String constant)
	{
		char[] c = constant.toCharArray();
		for (int charIndex = 0; charIndex < c.length; charIndex++) {
			int n5;
			// For example, index 6 uses 6 % 5 = 1, which is key 50.
			switch (charIndex % 5) {
				case 0:
					n5 = 64;
					break;
				case 1:
					n5 = 50;
					break;
				case 2:
					n5 = 69;
					break;
				case 3:
					n5 = 39;
					break;
				default:
					n5 = 24;
					break;
			}
			c[charIndex] = (char)(c[charIndex] ^ n5);
		}
		String internedStr = new String(c).intern();
		return internedStr;
	}
}
