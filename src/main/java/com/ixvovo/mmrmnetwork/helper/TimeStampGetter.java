package com.ixvovo.mmrmnetwork.helper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The request time stamp that Base_API signs, in the pattern the app sets at start (string
 * resource g_timestamp).
 */
public class TimeStampGetter {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static String dateTimeFormatPattern = DEFAULT_PATTERN;

    private TimeStampGetter() {
    }

    public static void setDateTimeFormatPattern(String pattern) {
        dateTimeFormatPattern = pattern == null || pattern.isEmpty() ? DEFAULT_PATTERN : pattern;
    }

    public static String getTimeStamp() {
        return new SimpleDateFormat(dateTimeFormatPattern, Locale.US).format(new Date());
    }
}
