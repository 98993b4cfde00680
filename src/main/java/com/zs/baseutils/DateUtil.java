/*
 * Formats epoch milliseconds as date text and parses date text back to milliseconds, with a new
 * SimpleDateFormat in the device's default locale on each call.
 */
package com.zs.baseutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String format(long millis) {
        return format(millis, DEFAULT_PATTERN);
    }

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * 无法解析时返回 0
     */
    public static long convertString2Long(String date, String pattern) {
        if (date == null) {
            return 0;
        }
        try {
            // Parsing uses the default time zone, so "1970-01-01 00:00:00" gives 0 only on a
            // device set to UTC.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
