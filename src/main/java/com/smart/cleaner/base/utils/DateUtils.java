package com.smart.cleaner.base.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates for reports and notice rules, in the default time zone.
 */
public final class DateUtils {

    /** Notices are quiet before this hour and from QUIET_END_HOUR on. */
    public static final int QUIET_BEGIN_HOUR = 8;
    public static final int QUIET_END_HOUR = 22;

    private DateUtils() {
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(time));
    }

    /** Today as yyyy-MM-dd. */
    public static String getCurrentDate() {
        return format("yyyy-MM-dd", System.currentTimeMillis());
    }

    public static String getToday() {
        return getCurrentDate();
    }

    public static String getTodayString() {
        return getCurrentDate();
    }

    /** Now as yyyy-MM-dd HH:mm:ss. */
    public static String getDateString() {
        return format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
    }

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static int getCurrentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    /** The day of the year of the given time. */
    public static int getDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c.get(Calendar.DAY_OF_YEAR);
    }

    /** Today's local midnight. */
    public static long getTodayStart() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** The last millisecond of today. */
    public static long getTodayEnd() {
        return getTodayStart() + 24L * 60 * 60 * 1000 - 1;
    }

    public static long getStartOfDay() {
        return getTodayStart();
    }

    public static long getEndOfDay() {
        return getTodayEnd();
    }

    /** Today at the given hour. */
    public static long hourToMillis(int hour) {
        return getTodayStart() + hour * 60L * 60 * 1000;
    }

    public static long getQuietHoursBegin() {
        return hourToMillis(QUIET_BEGIN_HOUR);
    }

    public static long getQuietHoursEnd() {
        return hourToMillis(QUIET_END_HOUR);
    }

    /** Whole days from a to b (negative when b is earlier). */
    public static int daysBetween(Date a, Date b) {
        return (int) ((b.getTime() - a.getTime()) / (24L * 60 * 60 * 1000));
    }
}
