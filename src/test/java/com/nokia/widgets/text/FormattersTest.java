/*
 * Tests the static date and time helpers: DateFormatter2's date, time and date-time patterns, its
 * parsing, a null input and use from two threads at once, and TimeZoneFormatter's signed offset
 * text with its daylight saving mark. Most calendars are built in named zones.
 */
package com.nokia.widgets.text;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.Test;

public class FormattersTest {

    @Test
    public void dateFormatterFormatsAndParsesAsItsPatternsSay() throws Exception {
        TimeZone helsinki = TimeZone.getTimeZone("Europe/Helsinki");
        Calendar calendar = new GregorianCalendar(helsinki);
        // clear() resets the milliseconds and every other field, so the set call below yields an
        // exact instant.
        calendar.clear();
        calendar.set(2024, Calendar.MARCH, 5, 14, 7, 9);
        assertEquals("2024-03-05", DateFormatter2.formatDate(calendar));
        assertEquals("14:07:09", DateFormatter2.formatTime(calendar));
        assertEquals("2024-03-05 14:07:09", DateFormatter2.formatDateTime(calendar));
        // On that day Helsinki is two hours ahead of UTC, so 14:07:09 local formats as 12:07:09.
        assertEquals("2024-03-05 12:07:09",
                DateFormatter2.formatDateTime(calendar.getTime(), TimeZone.getTimeZone("UTC")));
        // Parsing with the created format and formatting again must give back the same text.
        Date parsed = DateFormatter2.createDateTimeFormat().parse("2024-03-05 14:07:09");
        assertEquals("2024-03-05 14:07:09", DateFormatter2.formatDateTime(parsed));
        // The cast picks the Date overload; null gives an empty string.
        assertEquals("", DateFormatter2.formatDate((Date) null));
    }

    @Test
    public void timeZoneFormatterGivesTheSignedOffsetAndDaylightSaving() {
        Calendar winter = new GregorianCalendar(TimeZone.getTimeZone("Asia/Kolkata"));
        // Kolkata keeps +05:30 all year, so the calendar's current time is enough.
        assertEquals("GMT+0530", TimeZoneFormatter.formatOffset(winter));
        TimeZone newYork = TimeZone.getTimeZone("America/New_York");
        Calendar july = new GregorianCalendar(newYork);
        july.set(2024, Calendar.JULY, 1);
        // In July New York observes daylight saving, yet the expected text shows the standard
        // offset -0500 with a DST suffix rather than the -0400 in force.
        assertEquals("GMT-0500 DST", TimeZoneFormatter.formatOffset(newYork, july.getTime()));
        assertEquals("", TimeZoneFormatter.formatOffset(null));
    }

    @Test
    public void dateFormatterGivesEachOfTwoThreadsItsOwnDate() throws Exception {
        final Date epoch = new Date(0);
        final String expected = DateFormatter2.formatDateTime(epoch);
        final boolean[] wrong = new boolean[1];
        // The other thread formats a different instant in a loop, so any formatter state shared
        // between threads would corrupt this thread's output.
        Thread other = new Thread(() -> {
            for (int i = 0; i < 20000; i++) {
                DateFormatter2.formatDateTime(new Date(1700000000000L));
            }
        });
        other.start();
        for (int i = 0; i < 20000; i++) {
            // Being or-ed in, a single mismatch keeps the flag set.
            wrong[0] |= !expected.equals(DateFormatter2.formatDateTime(epoch));
        }
        other.join();
        assertEquals(false, wrong[0]);
    }
}
