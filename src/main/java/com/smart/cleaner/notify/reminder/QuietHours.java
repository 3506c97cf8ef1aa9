package com.smart.cleaner.notify.reminder;

import com.smart.cleaner.base.utils.DateUtils;

import java.util.Calendar;

public class QuietHours {
    public static boolean isInQuietTime(long nowInMs) {
        long quietHoursBegin = DateUtils.getQuietHoursBegin();
        long quietHoursEnd = DateUtils.getQuietHoursEnd();
        // Both bounds are inclusive, so a time exactly at either bound counts as quiet.
        return nowInMs <= quietHoursBegin || nowInMs >= quietHoursEnd;
    }

    /**
     * Both sides are cut to local midnight in the default time zone, so any moment within
     * yesterday matches, not just the same time of day.
     */
    public static boolean isYesterday(long triggerTime) {
        Calendar c = Calendar.getInstance();
        clearTimeFields(c, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND);
        c.add(Calendar.DATE, -1);
        long yesterdayInMs = c.getTimeInMillis();
        c.setTimeInMillis(triggerTime);
        clearTimeFields(c, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND);
        // compares the start of yesterday with the start of the trigger day
        return yesterdayInMs == c.getTimeInMillis();
    }

    private static void clearTimeFields(Calendar c, int... fields) {
        for (int field : fields) {
            c.set(field, 0);
        }
    }

    /**
     * True when the record was made before today (or never, -1), so today's push level has to be
     * chosen again.
     */
    public static boolean shouldReset(long recordTime) {
        Calendar c = Calendar.getInstance();
        clearTimeFields(c, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND);
        return recordTime < c.getTimeInMillis();
    }

    /** True when the record is from yesterday: the user was active with notifications then. */
    public static boolean isActive(long recordTime) {
        return recordTime > 0 && isYesterday(recordTime);
    }
}
