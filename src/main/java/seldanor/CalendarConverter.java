/*
 * Lets XStream store Calendar values as one text value and read them back, with CalendarFormat
 * doing both directions. canConvert matches only the exact classes Calendar and GregorianCalendar,
 * so other Calendar subclasses are not handled here.
 */
package seldanor;

import com.thoughtworks.xstream.converters.ConversionException;
import com.thoughtworks.xstream.converters.basic.AbstractSingleValueConverter;

import java.text.ParseException;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class CalendarConverter extends AbstractSingleValueConverter {
	@Override
    public boolean canConvert(Class type) {
        return type.equals(Calendar.class) || type.equals(GregorianCalendar.class);
    }
    
    @Override
    public String toString(Object object) {
        return CalendarFormat.format((Calendar)object);
    }
    
    @Override
    public Object fromString(String text) {
    	Object object = null;
    	
    	try {
    		GregorianCalendar calendar = new GregorianCalendar();
    		// Parsing yields only an instant, so a new GregorianCalendar in the default time zone
    		// and locale carries it. A ParseException becomes a ConversionException that keeps the
    		// cause.
    		calendar.setTime(CalendarFormat.parse(text));
    		object = calendar;
    	} catch (ParseException exception) {
            throw new ConversionException(exception.getMessage(), exception);
    	}
    	
    	return object;
    }
}
