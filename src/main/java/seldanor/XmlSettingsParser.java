/*
 * Builds a ParsedSettings from one element. openTag creates a fresh ParsedSettings, and
 * setAttribute fills its fields by matching each attribute name against a table of decoded
 * constants. A nested element whose name equals strings[0] is handed to a StringListHandler, and
 * its collected values become settings.items when addChild passes that handler back. openTag must
 * run before setAttribute or addChild, since both write into settings.
 */
package seldanor;

import java.text.ParseException;
import java.util.Date;

import javax.xml.bind.DatatypeConverter;

import org.xml.sax.Attributes;

public class XmlSettingsParser extends NullXmlHandler
{
	/**
	 * One instance is reused for every matching child, and addChild recognises it by reference
	 * identity.
	 */
	protected StringListHandler	child	= new StringListHandler();
	ParsedSettings				settings;

	@Override
	public void openTag(String tagName, Attributes attributes)
	{
		// Each call replaces settings, so an earlier result is lost unless it was taken before.
		settings = new ParsedSettings();
	}

	@Override
	public XmlContentHandler getChild(String tagName, Attributes attributes)
	{
		if (tagName.equals(strings[0]))
			return child;
		return null;
	}

	@Override
	public void addChild(String tagName, XmlContentHandler child)
	{
		if (child == this.child)
			settings.items = this.child.values;
	}

	@Override
	public void setAttribute(String name, String value)
	{
		// Numeric attributes go through Integer.parseInt and throw NumberFormatException on
		// non-numeric text. The date reads the year from characters 0–3, the month from 5–6 and
		// the day from 8–9. The deprecated Date constructor takes the year minus 1900 and a
		// zero-based month.
		if (name.equals(strings[8]))
			settings.number = Integer.parseInt(value);
		else if (name.equals(strings[5]))
			settings.date = new Date(Integer.parseInt(value.substring(0, 4)) - 1900, Integer.parseInt(value.substring(5, 7)) - 1, Integer.parseInt(value.substring(8, 10)));
		else if (name.equals(strings[12]))
			settings.name = value;
		else if (name.equals(strings[10]))
			settings.title = value;
		else if (name.equals(strings[7]))
			settings.text = value;
		else if (name.equals(strings[15]))
			settings.size = Integer.parseInt(value);
		else if (name.equals(strings[9]))
			settings.limit = Integer.parseInt(value);
		else if (name.equals(strings[2]))
			settings.enabled = value.equals(strings[1]);
		else if (name.equals(strings[11]))
			settings.count = Integer.parseInt(value);
		else if (name.equals(strings[14]))
			settings.emptyValue = value.equals("");
		else if (name.equals(strings[4]))
			settings.info = value;
		else if (name.equals(strings[3]))
		{
			settings.encodedData = value;
			// encodedData keeps the original text, while data holds the Base64-decoded bytes.
			settings.data = DatatypeConverter.parseBase64Binary(value);
		}
		else if (name.equals(strings[13]))
			settings.note = value;
		else
		{
			// A ParseException leaves calendarFormat unchanged, and unmatched names are ignored.
			try
			{
				if (name.equals(strings[6]))
					settings.calendarFormat = CalendarFormat.parse(value);
			}
			catch (ParseException e)
			{
			}
		}
	}

	private static final String[]	strings;

	static
	{
		String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
		// Indices match encoded one-to-one, and getChild and setAttribute address them by
		// position.
		strings = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++)
			strings[n] = decode(encoded[n]);
	}

	// Reverses the per-character XOR applied to the string constants
	private static String decode(String s)
	{
		char[] c = s.toCharArray();
		for (int i = 0; i < c.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 28;
					break;
				case 1:
					key = 7;
					break;
				case 2:
					key = 94;
					break;
				case 3:
					key = 103;
					break;
				default:
					key = 36;
					break;
			}
			c[i] = (char) (c[i] ^ key);
		}
		// Interning makes equal decoded strings share one instance.
		return new String(c).intern();
	}
}
