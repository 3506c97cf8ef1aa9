/*
 * Decides whether to show an ad by combining a counter stored in shared preferences with an
 * interval setting. increaseShownCount advances the counter. shouldShowAd tests the current count
 * and shouldShowNextAd tests the count after it. Both return false at once when isAdEnabled does.
 */
package com.smart.applocklibrary.module.ad;

import android.content.Context;
import android.content.ServiceConnection;

/**
 * 广告展示策略
 */
public class AdDisplayPolicy {
    private static final String KEY_SHOWN_COUNT = "_applock_shown_c";
    private static final String VALUE = "value";
    private static ServiceConnection connection;

    public static boolean shouldShowAd(Context context) {
        boolean enabled = isAdEnabled();
        boolean result = false;
        if (!enabled) {
            return false;
        }
        // With interval 0, every count except 1 shows an ad. With interval 1, odd counts from 3 on
        // show. Otherwise the count must leave remainder 1 after dividing by interval+1: with
        // interval 2 that is 4, 7 and so on, since 1 is excluded.
        int interval = getAdInterval();
        int shownCount = getShownCount(context);
        if (shownCount == 1) {
            return false;
        }
        if (interval == 0) {
            return true;
        }
        if (interval == 1) {
            return shownCount % 2 != 0 ? true : result;
        }
        return shownCount % (interval + 1) == 1 ? true : result;
    }

    /**
     * Mode 0 is the private mode. A missing value reads as 0.
     */
    public static int getShownCount(Context context) {
        return context.getSharedPreferences(KEY_SHOWN_COUNT, 0).getInt(VALUE, 0);
    }

    public static void increaseShownCount(Context context) {
        int count = getShownCount(context) + 1;
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following getShownCount already sees the new count.
        context.getSharedPreferences(KEY_SHOWN_COUNT, 0).edit().putInt(VALUE, count).apply();
    }

    /**
     * 下一次计数时是否展示广告
     */
    public static boolean shouldShowNextAd(Context context) {
        boolean enabled = isAdEnabled();
        boolean result = false;
        if (!enabled) {
            return false;
        }
        int interval = getAdInterval();
        // Intervals below 2 report true without reading the count. Otherwise, for example,
        // interval 2 with a stored count of 3 tests 4 % 3 == 1 and returns true.
        if (interval < 2) {
            return true;
        }
        return (getShownCount(context) + 1) % (interval + 1) == 1 ? true : result;
    }

    public static void unbindAdService(Context context) {
        try {
            if (connection != null) {
                context.unbindService(connection);
            }
        } catch (IllegalArgumentException e) {
            // service was not bound
        }
    }

    /** The shown count before any unlock window has shown: counting starts from here. */
    public static int getInitialCount() {
        return 0;
    }

    public static int getAdInterval() {
        return -1;
    }

    public static int getAdMode() {
        return 0;
    }

    public static boolean isAdEnabled() {
        return false;
    }
}
