package com.dornevex.hdt.util;

import java.util.Locale;

/**
 * The hours, minutes and seconds of a countdown's remaining milliseconds, two digits each.
 */
public class TimeTools {

    public static String getHour(long millis) {
        return String.format(Locale.US, "%02d", millis / 3600000);
    }

    public static String getMinute(long millis) {
        return String.format(Locale.US, "%02d", millis / 60000 % 60);
    }

    public static String getSecond(long millis) {
        return String.format(Locale.US, "%02d", millis / 1000 % 60);
    }
}
