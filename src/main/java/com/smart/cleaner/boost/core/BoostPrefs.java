/*
 * Stores boost counters in two SharedPreferences files. A lazily created singleton wraps
 * "QUICK_BOOST_PREFERENCE" with two int counters written synchronously, and static helpers keep a
 * long total in "BOOST_COUNT_SP" using whatever context the caller passes.
 */
package com.smart.cleaner.boost.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.smart.cleaner.util.PreferenceUtil;
import com.smart.mig.commonframework.base.BaseApplication;

/**
 * 一键加速 SharedPreferences 存储类
 */
public class BoostPrefs {
    private static BoostPrefs instance;
    private SharedPreferences prefs;

    private BoostPrefs() {
        prefs = BaseApplication.getContext().getSharedPreferences("QUICK_BOOST_PREFERENCE", Context.MODE_PRIVATE);
    }

    /**
     * Double-checked locking, so only the first call, under the class lock, creates the instance.
     */
    public static BoostPrefs getInstance() {
        if (instance == null) {
            synchronized (BoostPrefs.class) {
                if (instance == null) {
                    instance = new BoostPrefs();
                }
            }
        }
        return instance;
    }

    public void setPrimaryCount(int count) {
        // commit() blocks the calling thread until the write finishes.
        prefs.edit().putInt("QUICK_BOOST_PREFERENCE_KEY_0", count).commit();
    }

    public void setSecondaryCount(int count) {
        prefs.edit().putInt("QUICK_BOOST_PREFERENCE_KEY_2", count).commit();
    }

    public int getPrimaryCount() {
        return prefs.getInt("QUICK_BOOST_PREFERENCE_KEY_0", 0);
    }

    public int getSecondaryCount() {
        return prefs.getInt("QUICK_BOOST_PREFERENCE_KEY_2", 0);
    }

    public static void addBoostCount(Context context, long count, boolean replace) {
        SharedPreferences prefs = context.getSharedPreferences("BOOST_COUNT_SP", Context.MODE_PRIVATE);
        if (prefs == null) {
            return;
        }

        // replace true adds to the stored total and false overwrites it: stored 5 and count 3 give
        // 8 or 3, and a missing value starts at 0.
        long val = replace ? prefs.getLong("BOOST_COUNT", 0L) + count : count;
        // Written asynchronously, unlike the two int counters.
        PreferenceUtil.commitAsync(prefs.edit().putLong("BOOST_COUNT", val));
    }

    public static long getBoostCount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("BOOST_COUNT_SP", Context.MODE_PRIVATE);
        if (prefs == null) {
            return 0L;
        } else {
            return prefs.getLong("BOOST_COUNT", 0L);
        }
    }
}
