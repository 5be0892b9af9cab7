package com.nokia.widgets.text;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Exposes various methods for formatting time zones.
 */
public final class TimeZoneFormatter {
    private TimeZoneFormatter() {
    }

    /**
     * Formats the raw offset of the calendar's time zone, taking daylight saving time into account.
     * Returns an empty string if the given calendar is null.
     */
    public static String formatOffset(Calendar calendar) {
        if (calendar == null) {
            return "";
        }
        TimeZone timeZone = calendar.getTimeZone();
        long offset = timeZone.getRawOffset();
        Calendar offsetCal = calendarForOffset(offset);
        boolean daylight = timeZone.inDaylightTime(calendar.getTime());
        return buildOffsetString(offset, offsetCal, daylight);
    }

    /**
     * Formats the raw offset of the given time zone; the date decides whether daylight saving time applies.
     * Returns an empty string if either argument is null.
     */
    public static String formatOffset(TimeZone timeZone, Date date) {
        if (timeZone == null || date == null) {
            return "";
        }
        long offset = timeZone.getRawOffset();
        Calendar offsetCal = calendarForOffset(offset);
        boolean daylight = timeZone.inDaylightTime(date);
        return buildOffsetString(offset, offsetCal, daylight);
    }

    private static String buildOffsetString(long offset, Calendar offsetCal, boolean daylight) {
        StringBuilder sb = new StringBuilder(strings[1]);
        sb.append(offset < 0 ? "-" : "+");
        sb.append(twoDigits(offsetCal, Calendar.HOUR_OF_DAY));
        sb.append(twoDigits(offsetCal, Calendar.MINUTE));
        sb.append(daylight ? strings[0] : "");
        return sb.toString();
    }

    private static Calendar calendarForOffset(long rawOffset) {
        TimeZone timeZone = TimeZone.getTimeZone(strings[2]);
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(Math.abs(rawOffset));
        return calendar;
    }

    private static String twoDigits(Calendar calendar, int fieldId) {
        String field = String.valueOf(calendar.get(fieldId));
        return field.length() == 1 ? "0" + field : field;
    }
    
	private static final String[] strings;
	
	static {
		String[] tmp = new String[3];
		tmp[0] = decode("&\013`&");
		tmp[1] = decode("A\002g");
		tmp[2] = decode("S\033p");
		strings = tmp;
		// " DST", GMT, UTC
	}

	// XORs each character with a repeating five-value key
	private static String decode(String descriptor) {
		char[] chars = descriptor.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 6;
					break;
				case 1:
					key = 79;
					break;
				case 2:
					key = 51;
					break;
				case 3:
					key = 114;
					break;
				default:
					key = 45;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
