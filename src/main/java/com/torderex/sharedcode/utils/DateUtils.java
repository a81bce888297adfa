/*
 * Formats a millisecond epoch time with a pattern in the US locale, in either the device's zone or
 * a named zone.
 */
package com.torderex.sharedcode.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    public static String unixToFormattedTime(long unixTime, String timeFormat) {
        Date date = new Date(unixTime);
        SimpleDateFormat df2 = new SimpleDateFormat(timeFormat, Locale.US);
        return df2.format(date);
    }

    public static String unixToFormattedTime(long unixTime, String timeFormat, String timezone) {
        Date date = new Date(unixTime);
        SimpleDateFormat df2 = new SimpleDateFormat(timeFormat, Locale.US);
        // An unrecognised zone ID makes TimeZone.getTimeZone return GMT instead of failing; each
        // call builds its own formatter because SimpleDateFormat is not thread-safe.
        df2.setTimeZone(TimeZone.getTimeZone(timezone));
        return df2.format(date);
    }
}
