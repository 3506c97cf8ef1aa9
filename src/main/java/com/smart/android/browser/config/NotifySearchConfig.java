/*
 * Manages the persistent notification-bar search entry through three pieces: an on/off flag in
 * OncePreference, an ongoing notification that opens BrowserActivity in search mode, and a
 * once-a-day page-view report. enable posts the notification before storing the flags, and disable
 * cancels it and clears the on flag. initialize re-posts the notification at startup when the flag
 * is set and registers the receiver that drives the daily report. A separate "once opened" flag is
 * never cleared here, so it stays true after disable.
 */
package com.smart.android.browser.config;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.smart.android.browser.Browser;
import com.smart.android.browser.BrowserActivity;
import com.smart.phone.cleaner.R;
import com.smart.android.browser.bean.event.BrowserEventHandle;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

// 搜索配置工具类-通知栏搜索
// 搜索入口（网址）-常驻的网址通知栏
public class NotifySearchConfig {

    private static final String KEY = "notify_search_config_";
    /**
     * Fixed request code, so each post reuses the same PendingIntent and FLAG_UPDATE_CURRENT
     * refreshes its extras instead of creating a new one.
     */
    private static final int requestCode = 192584;
    public static final String KEY_FROM = "notifySearchFrom";
    public static final String KEY_DATA = "notifySearch_DATA";
    /**
     * Fixed notification id, so notify replaces the earlier notification and cancel removes that
     * same one.
     */
    private static final int notify_ID = 192587;

    public static boolean isEnabled() {
        return OncePreference.is(KEY);
    }

    public static void enable() {
        showNotification();
        OncePreference.setTrue(KEY);
        setOnceOpenedNotifySearch();
    }

    public static void disable() {
        dismissNotification();
        OncePreference.setFalse(KEY);
    }

    /**
     * Every call registers another time-tick receiver, so it is meant to run once per process.
     */
    public static void initialize() {
        if (isEnabled()) {
            showNotification();
        }
        NotifySearchPVReporter.init();
    }

    private static void dismissNotification() {
        NotificationManager notificationManager = (NotificationManager) Browser.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(notify_ID);
        }
    }

    private static void setOnceOpenedNotifySearch() {
        OncePreference.setTrue("notify_search_once_opened");
    }

    /**
     * While enabled, this also writes the "once opened" flag, so that flag is already set if the
     * feature is disabled later.
     */
    public static boolean isOnceOpenedNotifySearch() {
        if (isEnabled()) {
            setOnceOpenedNotifySearch();
            return true;
        }
        return OncePreference.is("notify_search_once_opened");
    }

    /**
     * Builds an intent carrying the search-entry extras and wraps it in one PendingIntent. A
     * custom RemoteViews layout shows the logo, a grey hint text and a search icon, and both the
     * layout's root click and the notification's content intent fire that PendingIntent.
     */
    private static void showNotification() {
        Context context = Browser.getInstance();

        Intent intent = new Intent(context,BrowserActivity.class);
        intent.putExtra(KEY_FROM, true);
        intent.putExtra("entry", "9");
        intent.putExtra("more_feature", 2);
        intent.putExtra("browser_open_type", 9);
        intent.putExtra("mcs.action.OPEN_URL_SEARCH", true);
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.drawable.ic_notify_search_logo);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notify_search_logo));

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_notify_search);
        remoteViews.setImageViewResource(R.id.iv_logo, R.drawable.ic_notify_search_logo);
        remoteViews.setImageViewResource(R.id.iv_stroke, R.drawable.bg_notify_search_stroke);
        String hint = Browser.getInstance().getResources().getString(R.string.search_content_hint);
        remoteViews.setTextViewText(R.id.tv_desc, hint);
        remoteViews.setTextColor(R.id.tv_desc, Color.parseColor("#999999"));
        remoteViews.setImageViewResource(R.id.iv_fdj, R.drawable.ic_notify_search_fdj);
        remoteViews.setOnClickPendingIntent(R.id.privacy_browser_clipboard_notifycation_root,pendingIntent);
        builder.setContent(remoteViews);
        builder.setContentIntent(pendingIntent);
        builder.setWhen(System.currentTimeMillis());
        builder.setAutoCancel(false);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        android.app.Notification notification = builder.build();

        // Plain assignment overwrites any flags the builder set, leaving only FLAG_NO_CLEAR. The
        // user therefore cannot clear the notification, and it stays until dismissNotification
        // cancels it.
        notification.flags =  android.app.Notification.FLAG_NO_CLEAR;

        if (notificationManager != null) {
            notificationManager.notify(notify_ID, notification);
        }
    }

    /**
     * Reports a notification-search page view at most once per calendar date while the feature is
     * enabled, keyed by the stored yyyyMMdd date.
     */
    private static class NotifySearchPVReporter {
        static final SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

        static String getLastReportDate() {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(Browser.getInstance());
            return sp.getString("browser_notify_pv_date", null);
        }

        /**
         * The system sends ACTION_TIME_TICK every minute to receivers registered in code, so
         * reportIfNeeded runs about once a minute while the process lives. The first tick on a new
         * date posts that day's report.
         */
        static void init() {
            Browser.getInstance().registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    reportIfNeeded();
                }
            }, new IntentFilter(Intent.ACTION_TIME_TICK));
        }

        static boolean isTodayReported() {
            String lastDate = getLastReportDate();
            if (lastDate == null) {
                return false;
            }
            return format.format(new Date()).equals(lastDate);
        }

        /**
         * Posts the "e028" page view only when enabled and not yet reported today, then records
         * today's date.
         */
        static void reportIfNeeded() {
            if (!isEnabled()) {
                return;
            }
            if (isTodayReported()) {
                return;
            }
            BrowserEventHandle.getInstance().postPV("", "e028");
            setLastReportDateToNow();
        }

        /**
         * Writes the date on a new thread using commit, so the synchronous disk write stays off
         * the calling thread.
         */
        static void setLastReportDateToNow() {
            new Thread() {
                @Override
                public void run() {
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(Browser.getInstance());
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("browser_notify_pv_date", format.format(new Date()));
                    editor.commit();
                }
            }.start();
        }
    }
}
