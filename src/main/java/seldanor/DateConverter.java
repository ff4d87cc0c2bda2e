/*
 * XStream single-value converter that turns Date objects to and from text, using CalendarFormat
 * for both directions.
 */
package seldanor;

import com.thoughtworks.xstream.converters.ConversionException;
import com.thoughtworks.xstream.converters.basic.AbstractSingleValueConverter;

import java.text.ParseException;
import java.util.Date;

/**
 * A {@link com.thoughtworks.xstream.converters.Converter Converter} that can read and write
 * <code>java.util.Date</code> objects.
 *
 */
public class DateConverter extends AbstractSingleValueConverter {
	public boolean canConvert(@SuppressWarnings("rawtypes") Class clazz) {
		return clazz.equals(Date.class);
	}
	public String toString(Object obj) {
		// A null date becomes an empty string only while AppLogger.debugMode is 0. Otherwise the
		// null is passed on to CalendarFormat.format.
		if(AppLogger.debugMode == 0 && obj == null)
			return "";
		return CalendarFormat.format((Date)obj);
	}
	public Object fromString(String str) {
		Object date = null;
		try {
			date = CalendarFormat.parse(str);
		} catch(ParseException e) {
			// Parse failures are rethrown as XStream's ConversionException, keeping the
			// ParseException as the cause.
			throw new ConversionException(e.getMessage(), e);
		}
		return date;
	}
}
