package seldanor;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * The one date format of the program's files: ISO 8601 date and time in UTC, as the logbook
 * (XStream), the GPS tracks and the upload use it, e.g. 2011-05-21T14:03:09Z.
 */
final class CalendarFormat {
	static final String PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'";

	private static DateFormat create() {
		SimpleDateFormat format = new SimpleDateFormat(PATTERN);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format;
	}

	static String format(Date date) {
		return create().format(date);
	}

	static String format(Calendar calendar) {
		return format(calendar.getTime());
	}

	static Date parse(String text) throws ParseException {
		return create().parse(text);
	}
}
