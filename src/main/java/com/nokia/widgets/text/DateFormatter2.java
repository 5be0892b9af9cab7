package com.nokia.widgets.text;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateFormatter2 {

    /**
     * Formats the given date with the shared date format.
     *
     * @param date
     * @return formatted date, or an empty string if the given date is null
     */
    public static synchronized String formatDate(Date date) {
        if(date == null) {
            return "";
        }
        return dateFormat.format(date);
    }


    /**
     * Formats the given calendar in its own time zone.
     *
     * @param calendar
     * @return formatted date, or an empty string if the given calendar is null
     */
    public static String formatDate(Calendar calendar) {
        if(calendar == null) {
            return "";
        }
        SimpleDateFormat df = new SimpleDateFormat(strings[8]);
        df.setTimeZone(calendar.getTimeZone());
        return df.format(calendar.getTime());
    }
        
    /**
     * Formats the given date with the shared time format.
     *
     * @param date
     * @return formatted time, or an empty string if the given date is null
     */
    public static synchronized String formatTime(Date date) {
        if(date == null) {
            return "";
        }
        return timeFormat.format(date);
    }
    
    /**
     * Formats the given calendar in its own time zone.
     * 
     * @param calendar 
     * @return formatted time, or an empty string if the given calendar is null.
     */
    public static String formatTime(Calendar calendar) {
        if(calendar == null) {
            return "";
        }
        SimpleDateFormat df = new SimpleDateFormat(strings[7]);
        df.setTimeZone(calendar.getTimeZone());
        return df.format(calendar.getTime());
    }

    /**
     * Formats the given date with the shared date and time format.
     * 
     * @param date
     * @return formatted date and time, or an empty string if the given date is null
     */
    public static synchronized String formatDateTime(Date date) {
        if(date == null) {
            return "";
        }
        return dateTimeFormat.format(date);
    }
    

    /**
     * Formats the given calendar in its own time zone.
     * 
     * @param calendar 
     * @return formatted date and time, or an empty string if the given calendar is null
     */
    public static String formatDateTime(Calendar calendar) {
        if(calendar == null) {
            return "";
        }
        SimpleDateFormat df = new SimpleDateFormat(strings[4]);
        df.setTimeZone(calendar.getTimeZone());
        return df.format(calendar.getTime());
    }
    
    /**
     * Formats the given date to a specific date format
     * using the specified time zone.
     * @param date
     * @param timeZone
     * @return formatted date string
     */
    public static String formatDate(Date date, TimeZone timeZone) {
        return formatWithPattern(date, timeZone, 
            strings[5]);
    }
    
    /**
     * Formats the given time to a specific date format
     * using the specified time zone.
     * @param calendar
     * @param timeZone
     * @return formatted date string
     */
    public static String formatDate(Calendar calendar, TimeZone timeZone) {
        if(calendar == null) {
            return "";
        }
        return formatDate(calendar.getTime(), timeZone);
    }
    
    /**
     * Formats the given date to a specific time format
     * using the specified time zone.
     * @param date
     * @param timeZone
     * @return formatted time string
     */
    
    public static String formatTime(Date date, TimeZone timeZone) {
       return formatWithPattern(date, timeZone, 
            strings[0]);
    }
    
    /**
     * Formats the given time to a specific time format
     * using the specified time zone.
     * @param calendar
     * @param timeZone
     * @return formatted time string
     */
    public static String formatTime(Calendar calendar, TimeZone timeZone) {
        if(calendar == null) {
            return "";
        }
        return formatTime(calendar.getTime(), timeZone);
    }
    
    /**
     * Formats the given date to a specific date + time format
     * using the specified timezone.
     * @param date
     * @param timeZone
     * @return formatted date + time string
     */
    public static String formatDateTime(Date date, TimeZone timeZone) {
        return formatWithPattern(date, timeZone,
            strings[2]);
    }
    
    /**
     * Formats the given time to a specific date + time format
     * using the specified timezone.
     * @param calendar
     * @param timeZone 
     * @return formatted date + time string
     */
    public static String formatDateTime(Calendar calendar, TimeZone timeZone) {
        if(calendar == null) {
            return "";
        }
        return formatDateTime(calendar.getTime(), timeZone);
    }
    
    
    // uses the specified date pattern to format the given date
    private static String formatWithPattern(Date date, TimeZone timeZone, String pattern) {
        if(date == null) {
            return "";
        }
        DateFormat df = new SimpleDateFormat(pattern);
        df.setTimeZone(timeZone);
        return df.format(Long.valueOf(date.getTime()));
    }
    

    /**
     * Creates a date format instance for formatting a date.
     */
    public static DateFormat createDateFormat() {
        return new SimpleDateFormat(strings[6]);
    }


    /**
     * Creates a date format instance for formatting a time.
     */
    public static DateFormat createTimeFormat() {
        return new SimpleDateFormat(strings[1]);
    }


    /**
     * Creates a date format instance for formatting a date and a time.
     */
    public static DateFormat createDateTimeFormat() {
        return new SimpleDateFormat(strings[3]);
    }
    
    private DateFormatter2() {}
    
    private static final String shortFormat;
    private static final String firstLabel;
    private static final String secondLabel;
    private static final DateFormat dateFormat;
    private static final DateFormat timeFormat;
    private static final DateFormat dateTimeFormat;
	
	private static final String[] strings;
	
	static {
		firstLabel = decode("F<\006\022");
		shortFormat = decode("{$\013\016\031O\020_\023P");
		secondLabel = decode("V4\037\022");
		// Date, yyyy-MM-dd, Time
		String[] tmp = new String[12];
		tmp[0] = decode("J\025H\032Y8.\001");
		tmp[1] = decode("J\025H\032Y8.\001");
		tmp[2] = decode("{$\013\016\031O\020_\023P\"\025:MYog\001\004");
		tmp[3] = decode("{$\013\016\031O\020_\023P\"\025:MYog\001\004");
		tmp[4] = decode("{$\013\016\031O\020_\023P\"\025:MYog\001\004");
		tmp[5] = decode("{$\013\016\031O\020_\023P");
		tmp[6] = decode("{$\013\016\031O\020_\023P");
		tmp[7] = decode("J\025H\032Y8.\001");
		tmp[8] = decode("{$\013\016\031O\020_\023P");
		tmp[9] = decode("{$\013\016\031O\020_\023P");
		tmp[10] = decode("J\025H\032Y8.\001");
		tmp[11] = decode("{$\013\016\031O\020_\023P\"\025:MYog\001\004");
		// HH:mm:ss, HH:mm:ss, yyyy-MM-dd HH:mm:ss, yyyy-MM-dd HH:mm:ss, yyyy-MM-dd HH:mm:ss, yyyy-MM-dd, yyyy-MM-dd, HH:mm:ss, yyyy-MM-dd, yyyy-MM-dd, HH:mm:ss, yyyy-MM-dd HH:mm:ss
		strings = tmp;
		dateFormat = new SimpleDateFormat(strings[9]);
		timeFormat = new SimpleDateFormat(strings[10]);
		dateTimeFormat = new SimpleDateFormat(strings[11]);
	}

	// XORs each character with a repeating five-value key
	private static String decode(String descriptor) {
		char[] chars = descriptor.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 2;
					break;
				case 1:
					key = 93;
					break;
				case 2:
					key = 114;
					break;
				case 3:
					key = 119;
					break;
				default:
					key = 52;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
