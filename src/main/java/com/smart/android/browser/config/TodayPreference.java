/*
 * Keeps string values that hold only for the current day. Each key is stored in a dedicated
 * preferences file as today's day string, then "####", then the key, so a read on a later day
 * misses the old entry and returns null. Every write first calls trimIfNeeded, which at most once
 * per twenty minutes removes entries from other days when the file holds more than 200.
 */
package com.smart.android.browser.config;

import android.content.SharedPreferences;

import com.smart.android.browser.Browser;
import com.smart.android.browser.util.TimeFormats;

import java.util.Date;
import java.util.LinkedList;
import java.util.Map;

public class TodayPreference {
    private static String getKeyDatePrefix() {
        return TimeFormats.dayFormat.format(new Date());
    }

    private static SharedPreferences getSP() {
        return Browser.getInstance().getSharedPreferences("_sp_today_values", 0);
    }

    public static String getString(String key) {
        key = getKeyDatePrefix() + "####" + key;

        return getSP().getString(key, null);
    }

    public static void putString(String key, String value) {
        trimIfNeeded();

        key = getKeyDatePrefix() + "####" + key;

        getSP().edit().putString(key, value).apply();
    }

    private static long lastTrimTime;
    private static void trimIfNeeded() {
        long current = System.currentTimeMillis();
        // lastTrimTime starts at 0, so the first write in each process always reaches the size
        // check.
        if (current - lastTrimTime < 20 * 60 * 1000) return;
        lastTrimTime = current;

        Map<String, ?> all = getSP().getAll();
        if (all.size() > 200) {
            LinkedList<String> clear = new LinkedList<>();

            String tag = getKeyDatePrefix();
            for (Map.Entry<String, ?> en : all.entrySet()) {
                // Keys from any other day lack today's prefix; they are collected here and removed
                // in a second loop after the scan.
                if (!en.getKey().startsWith(tag)) {
                    clear.add(en.getKey());
                }
            }

            for (String key : clear) {
                getSP().edit().remove(key).apply();
            }
        }
    }
}
