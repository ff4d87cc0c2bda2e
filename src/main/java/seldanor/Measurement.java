/*
 * Holds one named, dated measurement with bounds, mean and deviation, filled field by field from
 * text. Each setter ignores null and keeps the old value when parsing fails. Numbers are parsed
 * with US conventions, so a comma acts as a grouping separator: "1,5" becomes 15, not 1.5.
 * toString joins the fields with separators taken from a static table.
 */
package seldanor;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

public class Measurement
{
	public String name;
	public Date date;
	public double lowerBound;
	public double upperBound;
	public double mean;
	public double deviation;
	/**
	 * This formatter is shared by the four numeric setters.
	 */
	private NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);

	Measurement() {}
	
	void setName(String name) {
		this.name = name;
	}
	
	// unparsable input leaves the previous value unchanged
	void setDate(String dateStr) {
		try {
			if (dateStr != null)
				date = CalendarFormat.parse(dateStr);
		} catch (ParseException e) {}
	}
	
	/**
	 * parse reads the leading number and ignores trailing text, so "12.5 mm" gives 12.5. Input
	 * such as "mm" throws, and lowerBound keeps its earlier value.
	 */
	void setLowerBound(String str) {
		try {
			if (str != null)
				lowerBound = numberFormat.parse(str).doubleValue();
		} catch (ParseException e) {}
	}
	
	void setUpperBound(String str) {
		try {
			if (str != null)
				upperBound = numberFormat.parse(str).doubleValue();
		} catch (ParseException e) {}
	}
	
	void setMean(String str) {
		try {
			if (str != null)
				mean = numberFormat.parse(str).doubleValue();
		} catch (ParseException e) {}
	}
	
	void setDeviation(String str) {
		try {
			if (str != null)
				deviation = numberFormat.parse(str).doubleValue();
		} catch (ParseException e) {}
	}
	
	@Override
	public String toString() 
	{
		// Doubles are rendered with Double.toString, and the date with Date.toString. A name or
		// date that was never set prints as "null". strings[3] serves as the separator twice.
		return (strings[1] + name + strings[4] + date + strings[2] + lowerBound + strings[3] + upperBound + 
				strings[0] + mean + strings[3] + deviation + strings[5]);
	}


	private static final String[] strings;
    static
    {
    	String[] stringArray = new String[6];
    	stringArray[0] = decode("");
    	stringArray[1] = decode("");
    	stringArray[2] = decode("");
    	stringArray[3] = decode("");
    	stringArray[4] = decode("");
    	stringArray[5] = decode("");
    	strings = stringArray;
    }

    // XOR-decodes an encrypted constant with a five-value repeating key
    private static String decode(String constant)
    {
    	char[] c = constant.toCharArray();
    	for (int charIndex = 0; charIndex < c.length; charIndex++) {
    		int n5;
    		// The scheme is the same as in the other decoders, with different key values. For
    		// example, index 4 falls to the default case and uses key 67.
    		switch (charIndex % 5) {
    			case 0:
    				n5 = 85;
    				break;
    			case 1:
    				n5 = 36;
    				break;
    			case 2:
    				n5 = 46;
    				break;
    			case 3:
    				n5 = 90;
    				break;
    			default:
    				n5 = 67;
    				break;
    		}
    		c[charIndex] = (char)(c[charIndex] ^ n5);
    	}
    	String internedStr = new String(c).intern();
    	return internedStr;
    }
}
