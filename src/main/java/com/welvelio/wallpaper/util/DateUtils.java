package com.welvelio.wallpaper.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts and day arithmetic in the device's time zone.
 */
public class DateUtils {

    /**
     * The day of time, such as "2024-05-17"; intruder photos are grouped under it.
     */
    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }

    /**
     * The day and minute of time, such as "2024-05-17 21:05".
     */
    public static String formatDateTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }

    /**
     * Formats the present moment with pattern in the locale of context's configuration.
     */
    public static String formatWithPattern(String pattern, Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return new SimpleDateFormat(pattern, locale).format(new Date());
    }

    /**
     * Whether time lies on now's calendar day or later. The daily check-in passes the last
     * check-in time and now: true means today's check-in is done.
     */
    public static boolean isBeforeDay(long time, long now) {
        Calendar startOfDay = Calendar.getInstance();
        startOfDay.setTimeInMillis(now);
        startOfDay.set(Calendar.HOUR_OF_DAY, 0);
        startOfDay.set(Calendar.MINUTE, 0);
        startOfDay.set(Calendar.SECOND, 0);
        startOfDay.set(Calendar.MILLISECOND, 0);
        return time >= startOfDay.getTimeInMillis();
    }
}
