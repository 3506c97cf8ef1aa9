/*
 * Formats times with shared static SimpleDateFormat instances and compares calendar days. Day
 * comparisons use a day index, the millis plus the device zone's offset divided by 86,400,000, so
 * days change at local midnight. getToday and currentHour instead use a cached fixed UTC+8 zone.
 */
package com.smart.cleaner.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class DateUtil {
    /**
     * HH is the 24-hour field, like the HH patterns below.
     */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // 完整日期时间
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");  //24小时制
    public static final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd"); // 年月日
    private static final SimpleDateFormat dayFormatInZone = new SimpleDateFormat("yyyy-MM-dd");
    private static final SimpleDateFormat tFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // 完整日期时间
    public static final SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm"); // 日期时间，精确到分钟
    /**
     * Fixed UTC+8 zone, built once by getTimeZone and reused.
     */
    private static TimeZone timeZone = null;

    private static TimeZone getTimeZone() {
        if (timeZone == null) {
            // Asks for IDs whose raw offset is +8 hours (28,800,000 ms) and wraps the first in a
            // SimpleTimeZone with that fixed offset and no daylight rule. If no ID exists, the
            // device default zone is used.
            String[] ids = TimeZone.getAvailableIDs(8 * 60 * 60 * 1000);
            if (ids.length == 0) {
                timeZone = TimeZone.getDefault();
            } else {
                timeZone = new SimpleTimeZone(8 * 60 * 60 * 1000, ids[0]);
            }
        }
        return timeZone;
    }

    public static boolean isSameDay(long a, long b) {
        return dayIndex(a) == dayIndex(b);
    }

    private static String formatToday() {
        // The formatter is set to UTC+8 on each call, so today's date follows that zone, not the
        // device zone that isToday uses.
        dayFormatInZone.setTimeZone(getTimeZone());
        return dayFormatInZone.format(new Date());
    }

    public static String getToday() {
        return formatToday();
    }

    public static boolean isToday(long t) {
        return dayIndex(t) == dayIndex(System.currentTimeMillis());
    }

    public static boolean isYesterday(long d) {
        // True only when d falls exactly one local day index before now. Same-day or future times
        // give 0 or less.
        return dayIndex(System.currentTimeMillis()) - dayIndex(d) == 1;
    }

    public static String formatDay(long time) {
        return dayFormat.format(new Date(time));
    }

    public static String formatTime(long time) {
        return timeFormat.format(new Date(time));
    }

    public static String formatDateTime(long time) {
        return dateTimeFormat.format(new Date(time));
    }

    public static String formatMinuteDefault(long time) {
        return minuteFormat.format(new Date(time));
    }

    private static int dayIndex(long t) {
        // Adds the offset at t before dividing, so the index turns at local midnight. At UTC+8, t
        // = 57,600,000 (16:00 UTC on day 0) becomes 86,400,000, which is index 1.
        return (int) ((t + TimeZone.getDefault().getOffset(t)) / (86400 * 1000));
    }

    /**
     * 根据输入的对象日历,计算到现在共过了多少天
     *
     * @param date date
     * @return int
     */
    public static int daysSince(Date date) {
        return daysBetween(date.getTime(), System.currentTimeMillis());
    }

    /**
     * 返回年份 (yyyy)
     * param  seconds 秒数
     */
    public static String yearOf(long seconds) {
        Date now = new Date(seconds * 1000);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy", Locale.CHINA);

        return formatter.format(now);
    }

    /**
     * 返回日 (dd)
     * param  seconds 秒数
     */
    public static String dayOf(long seconds) {
        Date now = new Date(seconds * 1000);

        SimpleDateFormat formatter = new SimpleDateFormat("dd", Locale.CHINA);

        return formatter.format(now);
    }

    /**
     * 返回月份 (MM)
     * param  seconds 秒数
     */
    public static String monthOf(long seconds) {
        Date now = new Date(seconds * 1000);

        SimpleDateFormat formatter = new SimpleDateFormat("MM", Locale.CHINA);

        return formatter.format(now);
    }

    /**
     * 返回当前小时数
     * @return 24小时制中对应的小时数值
     */
    public static int currentHour() {
        // Hour 0–23 in the fixed UTC+8 zone, not the device zone.
        return Calendar.getInstance(getTimeZone()).get(Calendar.HOUR_OF_DAY);
    }

    /**
     * 吐出一个日期字符串，解析成Date类型，格式是yyyy-MM-dd
     *
     * @param dateTxt 待解析的日期字符串
     * @return Date
     */
    public static Date parseDay(String dateTxt) {
        try {
            // Input that does not parse is logged and replaced by the current moment; no error is
            // thrown.
            return dayFormat.parse(dateTxt);
        } catch (Exception ex) {
            ex.printStackTrace();
            return new Date();
        }
    }

    public static String formatDate(Date date) {
        return dayFormat.format(date);
    }

    /**
     * 比较两个日期相差多少天
     *
     * @param a 第一个时间
     * @param b 第二个时间
     * @return 返回[(b-a)/一天的毫秒]
     */
    public static int daysBetween(long a, long b) {
        // Counts local midnights crossed, not 24-hour spans: 23:59 to 00:01 the next day gives 1.
        // The result is negative when b is earlier than a.
        final int dayIndexA = dayIndex(a);
        final int dayIndexB = dayIndex(b);
        return dayIndexB - dayIndexA;
    }

    /**
     * 格式化为yyyy-MM-dd HH:mm
     * @param time 毫秒数，long型
     */
    public static String formatDateMinute(long time) {
        // Builds a new formatter per call in the device default zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        return formatter.format(new Date(time));
    }
}
