package com.android.batteryinfo;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.smart.mig.commonframework.base.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Battery figures: the charge level from the sticky battery broadcast, and an estimate of each
 * app's share of battery use over the last day, taken from its foreground time (needs usage
 * access; without it the list is empty).
 */
public class BatteryInfo {
    private static final long PERIOD = 24 * 60 * 60 * 1000L;

    private final Context context;

    public BatteryInfo(Context context) {
        this.context = context;
    }

    /** Charge level from 0 to 1, 0 when unknown. */
    public static float getLevelRatio() {
        Context context = BaseApplication.getContext();
        if (context == null) {
            return 0f;
        }
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (intent == null) {
            return 0f;
        }
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (level < 0 || scale <= 0) {
            return 0f;
        }
        return level / (float) scale;
    }

    /** Every app with foreground time in the last day and its share of the total. */
    public List<AppBatteryInfo> getAppBatteryInfos() {
        List<AppBatteryInfo> result = new ArrayList<AppBatteryInfo>();
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            return result;
        }
        try {
            UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            if (usm == null) {
                return result;
            }
            long now = System.currentTimeMillis();
            List<UsageStats> stats = usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - PERIOD, now);
            if (stats == null || stats.isEmpty()) {
                return result;
            }
            Map<String, Long> times = new HashMap<String, Long>();
            long total = 0;
            for (UsageStats s : stats) {
                long t = s.getTotalTimeInForeground();
                if (t <= 0) {
                    continue;
                }
                Long old = times.get(s.getPackageName());
                times.put(s.getPackageName(), (old == null ? 0 : old) + t);
                total += t;
            }
            if (total <= 0) {
                return result;
            }
            for (Map.Entry<String, Long> e : times.entrySet()) {
                result.add(new AppBatteryInfo(e.getKey(), e.getValue() * 100.0 / total, e.getValue()));
            }
        } catch (Throwable ignored) {
        }
        return result;
    }
}
