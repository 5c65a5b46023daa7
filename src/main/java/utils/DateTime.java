/*
 * Converts service date strings into Date values, and Dates into display strings and local day
 * boundaries, using SimpleDateFormat and Calendar. DateFromService tries three patterns in turn
 * and returns null when none of them parses. Every method builds its own formatter or calendar, so
 * no state is shared between calls.
 */
package utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateTime {
    public static Date DateFromService(String date) {
        // The first pattern needs a trailing RFC 822 zone such as -0600, so the parsed instant
        // keeps that offset.
        SimpleDateFormat formatter = new SimpleDateFormat(
                "M/d/yyyy h:mm:ss a Z");
        Date newDate = null;

        try {
            newDate = formatter.parse(date);
        } catch (ParseException e) {
            newDate = null;
        }

        // Reached only when the zoned pattern failed; the same layout without an offset is read as
        // GMT rather than local time.
        if (newDate == null) {
            formatter = new SimpleDateFormat("M/d/yyyy h:mm:ss a");
            try {
                formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
                newDate = formatter.parse(date);
            } catch (ParseException e) {
                newDate = null;
            }
        }

        if (newDate == null) {
            // The last fallback is a T-separated timestamp with no zone, read in the default zone;
            // if it also fails, the method returns null.
            formatter = new SimpleDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss");
            try {
                formatter.setTimeZone(TimeZone.getDefault());
                newDate = formatter.parse(date);
            } catch (ParseException e) {
                newDate = null;
            }
        }

        return newDate;
    }

    /**
     * Formats in the default zone, so the same Date can show a different day in another zone.
     */
    public static String FormatLongDate(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("EEEE, MMMM d, yyyy");
        formatter.setTimeZone(TimeZone.getDefault());
        return formatter.format(date);
    }

    public static String FormatShortDate(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("M/d/yy");
        formatter.setTimeZone(TimeZone.getDefault());
        return formatter.format(date);
    }

    public static String FormatShortTime(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("h:mm a");
        formatter.setTimeZone(TimeZone.getDefault());
        return formatter.format(date);
    }

    public static String FormatShortDateAndTime(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("M/d/yy h:mm a");
        formatter.setTimeZone(TimeZone.getDefault());
        return formatter.format(date);
    }

    public static String FormatDateWith(Date date, String formatString) {
        SimpleDateFormat formatter = new SimpleDateFormat(formatString);
        formatter.setTimeZone(TimeZone.getDefault());
        return formatter.format(date);
    }

    public static Date StartOfDay(Date date) {
        if (date == null)
            return null;

        // Calendar.getInstance uses the default zone, so this is local midnight: 14:35:20.500
        // becomes 00:00:00.000 on the same day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);

        return calendar.getTime();
    }

    public static Date EndOfDay(Date date) {
        if (date == null)
            return null;

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // Sets the last millisecond, 23:59:59.999, so a StartOfDay to EndOfDay range covers every
        // instant of that local day.
        calendar.set(Calendar.MILLISECOND, 999);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.HOUR_OF_DAY, 23);

        return calendar.getTime();
    }

    public static int CurrentYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }
}
