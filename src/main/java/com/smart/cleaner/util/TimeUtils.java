/*
 * Splits a count of seconds into whole hours and leftover minutes and drops the remaining seconds.
 * For example, 3725 seconds gives [1, 2]. Zero or negative input gives [0, 0].
 */
package com.smart.cleaner.util;

public class TimeUtils {

    public static long[] toHoursMinutes(final long seconds) {
        long[] timespans = new long[2];

        if (seconds > 0) {
            timespans[0] = seconds / 3600;
            long gap = 0;

            // 满1小时时分钟只取剩余部分
            if (timespans[0] >= 1) {
                gap = seconds - timespans[0] * 3600;
                timespans[1] = gap / 60;
            } else {
                timespans[0] = 0;
                timespans[1] = seconds / 60;
            }
        }

        return timespans;
    }
}
