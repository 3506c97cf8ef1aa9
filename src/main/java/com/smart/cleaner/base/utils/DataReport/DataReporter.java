package com.smart.cleaner.base.utils.DataReport;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.smart.cleaner.base.utils.analytics.AnalyticsCenter;
import com.smart.cleaner.base.utils.analytics.ReportEvent;
import com.smart.cleaner.base.utils.analytics.bean.StartEvent;
import com.smart.cleaner.base.utils.analytics.bean.UserActivityEvent;
import com.smart.cleaner.base.utils.analytics.bean.UserSpaceEvent;
import com.smart.cleaner.util.DateUtil;
import com.smart.mig.commonframework.base.BaseApplication;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Entry point for all report events. Every event goes to the analytics store
 * (AnalyticsCenter -> AnalyticsManager -> SqliteEventStore), from where EventReporter uploads
 * them in batches.
 */
public class DataReporter {

    private static final String PREFS = "data_report";

    private static volatile DataReporter instance;
    private static volatile Gson gson;
    private static volatile OkHttpClient httpClient;
    /** Where the app was started from for the current session ("1" icon, "2" notification). */
    private static volatile String startType = "1";

    private DataReporter() {
    }

    public static DataReporter getInstance() {
        if (instance == null) {
            synchronized (DataReporter.class) {
                if (instance == null) {
                    instance = new DataReporter();
                }
            }
        }
        return instance;
    }

    /** Same as {@link #getInstance()}. */
    public static DataReporter getReporter() {
        return getInstance();
    }

    public static Gson getGson() {
        if (gson == null) {
            synchronized (DataReporter.class) {
                if (gson == null) {
                    gson = new GsonBuilder().disableHtmlEscaping().create();
                }
            }
        }
        return gson;
    }

    /** The shared client used to upload report payloads. */
    public static OkHttpClient getHttpClient() {
        if (httpClient == null) {
            synchronized (DataReporter.class) {
                if (httpClient == null) {
                    httpClient = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return httpClient;
    }

    /** Stores the event for upload. A null event is ignored. */
    public void report(ReportEvent event) {
        if (event == null) {
            return;
        }
        AnalyticsCenter.getInstance().report(event);
    }

    public void reportEvent(ReportEvent event) {
        report(event);
    }

    public void reportPageEvent(ReportEvent event) {
        report(event);
    }

    public void sendEvent(ReportEvent event) {
        report(event);
    }

    /** Stores each event of the list for upload. */
    public void reportEvents(List<? extends ReportEvent> events, boolean immediate) {
        if (events == null || events.isEmpty()) {
            return;
        }
        for (ReportEvent event : events) {
            if (event != null) {
                AnalyticsCenter.getInstance().report(event);
            }
        }
    }

    public static void setStartType(String type) {
        startType = type;
    }

    public static String getStartType() {
        return startType;
    }

    private static SharedPreferences prefs() {
        Context context = BaseApplication.getContext();
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The daily report: the device profile and storage usage. The first run of a day records the
     * main report date; a later run the same day records the extra report date, so
     * ForegroundTracker asks for at most two a day.
     */
    public static void report() {
        String today = DateUtil.getToday();
        DataReportManager manager = DataReportManager.getInstance();
        boolean mainDone = today.equalsIgnoreCase(manager.getLastReportDate());
        if (mainDone && today.equalsIgnoreCase(manager.getLastExtraReportDate())) {
            return;
        }
        DataReporter reporter = getInstance();
        reporter.report(DeviceSnapshot.activityEvent());
        reporter.report(DeviceSnapshot.spaceEvent());
        if (mainDone) {
            manager.setLastExtraReportDate(today);
        } else {
            manager.setLastReportDate(today);
        }
    }

    /** The daily report, sent even when both of today's reports are done. */
    public static void reportAll() {
        DataReporter reporter = getInstance();
        reporter.report(DeviceSnapshot.activityEvent());
        reporter.report(DeviceSnapshot.spaceEvent());
        DataReportManager.getInstance().setLastReportDate(DateUtil.getToday());
    }

    /** Counts the launch and reports a start event with the current start type. */
    public static void reportLaunch() {
        SharedPreferences sp = prefs();
        sp.edit().putInt("launch_count", sp.getInt("launch_count", 0) + 1)
                .putLong("last_launch", System.currentTimeMillis()).apply();
        getInstance().report(new StartEvent(startType));
    }

    /** Reports where the app was started from. */
    public static void reportStartSource(String source) {
        setStartType(source);
        getInstance().report(new StartEvent(source));
    }

    /** Builds the device profile and storage events from the running device. */
    static final class DeviceSnapshot {
        static UserActivityEvent activityEvent() {
            Context context = BaseApplication.getContext();
            android.util.DisplayMetrics dm = context.getResources().getDisplayMetrics();
            android.app.ActivityManager am = (android.app.ActivityManager)
                    context.getSystemService(Context.ACTIVITY_SERVICE);
            long ram = 0;
            if (am != null) {
                android.app.ActivityManager.MemoryInfo mi = new android.app.ActivityManager.MemoryInfo();
                am.getMemoryInfo(mi);
                ram = mi.totalMem;
            }
            long[] data = space(android.os.Environment.getDataDirectory());
            long[] ext = space(android.os.Environment.getExternalStorageDirectory());
            android.net.ConnectivityManager cm = (android.net.ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            String net = "0";
            if (cm != null && cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected()) {
                net = cm.getActiveNetworkInfo().getType() == android.net.ConnectivityManager.TYPE_WIFI ? "1" : "2";
            }
            boolean root = new java.io.File("/system/bin/su").exists()
                    || new java.io.File("/system/xbin/su").exists();
            return new UserActivityEvent(String.valueOf(dm.densityDpi), "", String.valueOf(ram),
                    String.valueOf(ext[0]), String.valueOf(data[0]), String.valueOf(ext[0]),
                    String.valueOf(data[0] + ext[0]), "", net, root ? "1" : "0", "", 
                    dm.widthPixels + "*" + dm.heightPixels);
        }

        static UserSpaceEvent spaceEvent() {
            long[] data = space(android.os.Environment.getDataDirectory());
            long[] ext = space(android.os.Environment.getExternalStorageDirectory());
            return new UserSpaceEvent(String.valueOf(data[0] - data[1]), String.valueOf(ext[0] - ext[1]),
                    "", String.valueOf(data[0]), String.valueOf(ext[0]), String.valueOf(data[0] + ext[0]));
        }

        /** Total and free bytes of the volume holding dir; zeros when it can't be read. */
        static long[] space(java.io.File dir) {
            try {
                android.os.StatFs fs = new android.os.StatFs(dir.getPath());
                return new long[]{fs.getTotalBytes(), fs.getAvailableBytes()};
            } catch (Exception e) {
                return new long[]{0L, 0L};
            }
        }
    }
}
