package seldanor;

import java.util.Date;
import java.util.Vector;

/** The values that XmlSettingsParser reads from an element. */
public class ParsedSettings {
	public int number, size, limit, count;
	public Date date, calendarFormat;
	public String name, title, text, info, note, encodedData;
	public boolean enabled, emptyValue;
	public byte[] data;
	public Vector<String> items;
}
